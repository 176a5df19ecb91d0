#!/usr/bin/env python3
"""Merges the classes of every AAR in TARGET/aar into TARGET/classes (kotlin_module files kept) and
copies each AAR's res into TARGET/aar-res/<name>, adapted so that Debian's aapt (API 29) links it:
  -vN folders above 29 dropped; <macro> inlined; <id name=x/> and % dimens as <item>; format= dropped
  from android: attrs in styleables; a styleable android:X that the framework lacks becomes a plain
  attr android_X (so R.styleable.Y_android_X still exists); other android:X attributes it lacks
  dropped; every @id name declared once (ids/values/ids.xml).
Writes TARGET/aar-res/packages.txt (the packages that need an R class) and dirs.txt (res folders)."""
import os, re, shutil, subprocess, sys, zipfile

target = sys.argv[1]
aars = sorted(os.listdir(os.path.join(target, 'aar')))
classes = os.path.join(target, 'classes')
out = os.path.join(target, 'aar-res')
shutil.rmtree(out, ignore_errors=True)
os.makedirs(classes, exist_ok=True)

FW = '/usr/share/android-framework-res/framework-res.apk'
dump = subprocess.run(['aapt', 'dump', 'resources', FW], capture_output=True, text=True).stdout
fw_attrs = set(re.findall(r'android:attr/(\w+):', dump))

def merge_jar(data):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as z:
        for n in z.namelist():
            if n.endswith('/') or n.upper().startswith('META-INF/') and not n.endswith('.kotlin_module') \
                    and not n.startswith('META-INF/services/'):
                continue
            dest = os.path.join(classes, n)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            with open(dest, 'wb') as f:
                f.write(z.read(n))

def attr_ok(m):
    return m.group(1) in fw_attrs

macros = {}
for aar in aars:
    with zipfile.ZipFile(os.path.join(target, 'aar', aar)) as z:
        for n in z.namelist():
            if n.startswith('res/values') and n.endswith('.xml'):
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', z.read(n).decode('utf-8')))

ids = set()
packages, dirs = [], []
for aar in aars:
    name = aar[:-4]
    with zipfile.ZipFile(os.path.join(target, 'aar', aar)) as z:
        names = z.namelist()
        for n in names:
            if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                merge_jar(z.read(n))
        manifest = z.read('AndroidManifest.xml').decode('utf-8', 'replace')
        pkg = re.search(r'package="([^"]+)"', manifest)
        rtxt = z.read('R.txt').decode() if 'R.txt' in names else ''
        res = [n for n in names if n.startswith('res/') and not n.endswith('/')]
        if pkg and (rtxt.strip() or res):
            packages.append(pkg.group(1))
        if not res:
            continue
        base = os.path.join(out, name)
        dirs.append(base)
        for n in res:
            folder = n.split('/')[1]
            v = re.search(r'-v(\d+)(?:-|$)', folder)
            if v and int(v.group(1)) > 29:
                continue
            data = z.read(n)
            dest = os.path.join(base, n)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            if n.endswith('.xml'):
                s = data.decode('utf-8')
                s = re.sub(r'<macro\b[^>]*>.*?</macro>|<macro\b[^>]*/>', '', s, flags=re.S)
                s = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], s)
                s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', s)
                def styleable(m):
                    body = m.group(0)
                    def one(a):
                        if a.group(1) in fw_attrs:
                            return '<attr name="android:%s"/>' % a.group(1)
                        return '<attr name="android_%s" format="reference|string|color|dimension|boolean|integer|float|fraction"/>' % a.group(1)
                    return re.sub(r'<attr\b[^>]*?name="android:(\w+)"[^>]*?/>', one, body)
                s = re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, s, flags=re.S)
                s = re.sub(r'<item name="android:(\w+)">.*?</item>',
                           lambda m: m.group(0) if m.group(1) in fw_attrs else '', s, flags=re.S)
                s = re.sub(r'\sandroid:(\w+)="[^"]*"',
                           lambda m: m.group(0) if m.group(1) in fw_attrs else '', s)
                ids.update(re.findall(r'@\+?id/(\w+)', s))
                data = s.encode('utf-8')
            with open(dest, 'wb') as f:
                f.write(data)

idres = os.path.join(out, 'ids', 'res', 'values')
os.makedirs(idres)
with open(os.path.join(idres, 'ids.xml'), 'w') as f:
    f.write('<resources>\n' + ''.join('<item type="id" name="%s"/>\n' % i for i in sorted(ids)) + '</resources>\n')
dirs.append(os.path.join(out, 'ids'))
with open(os.path.join(out, 'packages.txt'), 'w') as f:
    f.write('\n'.join(sorted(set(packages))) + '\n')
with open(os.path.join(out, 'dirs.txt'), 'w') as f:
    f.write('\n'.join(os.path.join(d, 'res') for d in dirs) + '\n')
