#!/usr/bin/env python3
"""Prepares the app module's build (run by Maven in generate-sources):
  1. copies src/main/java and stubs/ into TARGET/src, less the files listed in tools/left-out.txt;
  2. runs Debian's aapt on src/main/res (first, so it wins) and the adapted AAR resources, making the
     R classes (the app's, lib.page.core's, the in-source SDKs' and every AAR package's) in TARGET/gen
     and the resource package TARGET/resources.ap_;
  3. removes the compiled classes but R's, so that no class of a file since left out lingers;
  4. writes com/android/tools/test_config.properties, which tells Robolectric where they are.
Usage: prepare.py ROOT TARGET AAR_RES"""
import os, re, shutil, subprocess, sys

root, target, aar_res = sys.argv[1:4]
FW = '/usr/share/android-framework-res/framework-res.apk'
OWN_PACKAGES = ['lib.page.core', 'com.lorrera.sdk', 'com.telvilia.ads', 'com.igaworks.ssp']


def left_out():
    out = set()
    for line in open(os.path.join(root, 'tools', 'left-out.txt'), encoding='utf-8'):
        line = line.split('#', 1)[0].strip()
        if line:
            out.add(line)
    return out


def copy_sources():
    skip = left_out()
    src = os.path.join(target, 'src')
    shutil.rmtree(src, ignore_errors=True)
    for base in ('src/main/java', 'stubs'):
        top = os.path.join(root, base)
        for d, _, files in os.walk(top):
            for f in files:
                rel = os.path.relpath(os.path.join(d, f), root)
                if rel in skip or any(rel.startswith(p) for p in skip if p.endswith('/')):
                    continue
                if not f.endswith(('.java', '.kt')):
                    continue
                dest = os.path.join(src, os.path.relpath(os.path.join(d, f), top))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                shutil.copyfile(os.path.join(d, f), dest)


def run_aapt():
    gen = os.path.join(target, 'gen.new')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    dirs = [os.path.join(root, 'src/main/res')]
    dirs += open(os.path.join(aar_res, 'dirs.txt')).read().split()
    # aapt 1 wants an id declared before a layout refers to it: declare every id the app's res names
    ids = set()
    for d, _, files in os.walk(dirs[0]):
        for f in files:
            if f.endswith('.xml'):
                ids.update(re.findall(r'@\+?id/(\w+)', open(os.path.join(d, f), encoding='utf-8').read()))
    ids_dir = os.path.join(target, 'ids-res')
    os.makedirs(os.path.join(ids_dir, 'values'), exist_ok=True)
    with open(os.path.join(ids_dir, 'values', 'ids.xml'), 'w') as f:
        f.write('<resources>\n' + ''.join('<item type="id" name="%s"/>\n' % i for i in sorted(ids)) + '</resources>\n')
    dirs.append(ids_dir)
    packages = OWN_PACKAGES + [p for p in open(os.path.join(aar_res, 'packages.txt')).read().split()
                               if p != 'lib.wordbit']
    # aapt links against API 29, which lacks the later foregroundServiceType values (specialUse):
    # it gets a copy without them; Robolectric reads the manifest itself
    manifest = open(os.path.join(root, 'src/main/AndroidManifest.xml'), encoding='utf-8').read()
    aapt_manifest = os.path.join(target, 'AndroidManifest.xml')
    with open(aapt_manifest, 'w', encoding='utf-8') as f:
        f.write(re.sub(r'\s*android:foregroundServiceType="[^"]*"', '', manifest))
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', aapt_manifest,
           '-I', FW, '-J', gen, '-F', os.path.join(target, 'resources.ap_'),
           '--custom-package', 'lib.wordbit', '--extra-packages', ':'.join(packages)]
    if os.path.isdir(os.path.join(root, 'src/main/assets')):
        cmd += ['-A', os.path.join(root, 'src/main/assets')]
    for d in dirs:
        cmd += ['-S', d]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('aapt failed')
    # aapt writes a javadoc block per styleable: drop them, they are most of R.java's size
    for d, _, files in os.walk(gen):
        for f in files:
            p = os.path.join(d, f)
            s = open(p, encoding='utf-8').read()
            s = re.sub(r'\s*/\*\*.*?\*/', '', s, flags=re.S)
            open(p, 'w', encoding='utf-8').write(s)
    # keep unchanged R files as they are, so that the compiler need not compile them again
    old = os.path.join(target, 'gen')
    if os.path.isdir(old):
        for d, _, files in os.walk(gen):
            for f in files:
                p = os.path.join(d, f)
                q = os.path.join(old, os.path.relpath(p, gen))
                if os.path.exists(q) and open(q, 'rb').read() == open(p, 'rb').read():
                    os.replace(q, p)
        shutil.rmtree(old)
    os.replace(gen, old)


def test_config():
    d = os.path.join(target, 'test-config', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(root, 'src/main/AndroidManifest.xml'))
        f.write('android_merged_resources=%s\n' % os.path.join(root, 'src/main/res'))
        f.write('android_merged_assets=%s\n' % os.path.join(root, 'src/main/assets'))
        f.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.ap_'))
        f.write('android_custom_package=lib.wordbit\n')


def clear_classes():
    # classes of files since left out must not linger: keep only the R classes, which only aapt changes
    classes = os.path.join(target, 'classes')
    for d, _, files in os.walk(classes):
        for f in files:
            if f != 'R.class' and not f.startswith('R$'):
                os.remove(os.path.join(d, f))


clear_classes()
copy_sources()
run_aapt()
test_config()
