// The writer pages' shared steps: one HanziWriter (hanzi-writer.min.js) drawn in #target, the
// character's strokes read beside the page (no network) from data/<its code point in hex>.json:
// the asset packer takes no file name that is not ASCII.

function loadCharData(ch, onLoad, onError) {
    var xhr = new XMLHttpRequest();
    xhr.overrideMimeType('application/json');
    xhr.open('GET', 'data/' + ch.codePointAt(0).toString(16) + '.json', true);
    // A file read answers with status 0 or 200: the text tells whether it was there.
    xhr.onload = function () { xhr.responseText ? onLoad(JSON.parse(xhr.responseText)) : onError(xhr); };
    xhr.onerror = function () { onError(xhr); };
    xhr.send(null);
}

// A new writer in place of the last one; options the app left out ('null' too) keep their defaults.
function newWriter(hanzi, size, options) {
    var target = document.getElementById('target');
    target.innerHTML = '';
    target.onclick = null;
    for (var key in options) {
        if (options[key] === undefined || options[key] === 'null') delete options[key];
    }
    options.width = size || Math.min(window.innerWidth, window.innerHeight);
    options.height = options.width;
    options.padding = 5;
    options.charDataLoader = loadCharData;
    return HanziWriter.create(target, hanzi, options);
}
