#!/usr/bin/env python3
"""Resolves a flat artifact list with Gradle-like rules (highest version wins, [x] read as x),
downloading POMs with Maven. Usage: resolve.py roots.txt > flat.txt  (lines g:a:v)"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET
M2 = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'
def path(g, a, v, ext='pom'):
    return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
def fetch(gavs):
    need = [x for x in gavs if not os.path.exists(path(*x))]
    if not need: return
    deps = ''.join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>" for g,a,v in need)
    os.makedirs('/tmp/res/p', exist_ok=True)
    open('/tmp/res/p/pom.xml','w').write(f"<project xmlns='http://maven.apache.org/POM/4.0.0'><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>{deps}</dependencies></project>")
    r = subprocess.run(['mvn','-q','-B','-f','/tmp/res/p/pom.xml','dependency:resolve','-fae'], capture_output=True, text=True)
    for x in need:
        if not os.path.exists(path(*x)):
            print('MISSING', ':'.join(x), file=sys.stderr)
def vkey(v):
    return [(0, int(p)) if p.isdigit() else (-1, p) for p in re.split(r'[.\-]', v)]
poms = {}
def load(g, a, v):
    k = (g, a, v)
    if k in poms: return poms[k]
    p = path(g, a, v)
    if not os.path.exists(p): fetch([k])
    if not os.path.exists(p): poms[k] = None; return None
    root = ET.parse(p).getroot()
    t = lambda e, n: (e.find(NS+n).text.strip() if e is not None and e.find(NS+n) is not None and e.find(NS+n).text else None)
    props = {}
    par = root.find(NS+'parent'); parent = None
    if par is not None:
        parent = load(t(par,'groupId'), t(par,'artifactId'), t(par,'version'))
        if parent: props.update(parent['props'])
    pe = root.find(NS+'properties')
    if pe is not None:
        for c in pe: props[c.tag.replace(NS,'')] = (c.text or '').strip()
    gg = t(root,'groupId') or (t(par,'groupId') if par is not None else g)
    vv = t(root,'version') or (t(par,'version') if par is not None else v)
    props.update({'project.groupId': gg, 'project.version': vv, 'pom.version': vv, 'version': vv})
    sub = lambda s: re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s) if s else s
    dm = dict(parent['dm']) if parent else {}
    dme = root.find(NS+'dependencyManagement/'+NS+'dependencies')
    if dme is not None:
        for d in dme.findall(NS+'dependency'):
            if t(d,'scope') == 'import': continue
            dm[(sub(t(d,'groupId')), sub(t(d,'artifactId')))] = sub(t(d,'version'))
    deps = []
    de = root.find(NS+'dependencies')
    if de is not None:
        for d in de.findall(NS+'dependency'):
            sc = t(d,'scope') or 'compile'
            if sc not in ('compile','runtime') or t(d,'optional') == 'true': continue
            dg, da = sub(t(d,'groupId')), sub(t(d,'artifactId'))
            dv = sub(t(d,'version')) or dm.get((dg, da))
            if dv is None: print('NOVERSION', g, a, dg, da, file=sys.stderr); continue
            dv = dv.strip('[]()').split(',')[0] if dv[0] in '[(' else dv
            deps.append((dg, da, dv))
    poms[k] = {'props': props, 'dm': dm, 'deps': deps, 'pack': t(root,'packaging') or 'jar'}
    return poms[k]
lines = [l for l in open(sys.argv[1]).read().split() if l and not l.startswith('#')]
forced = {tuple(l.rstrip('!').split(':')[:2]): l.rstrip('!').split(':')[2] for l in lines if l.endswith('!')}
roots = [tuple(l.rstrip('!').split(':')) for l in lines]
chosen = {}
for g,a,v in roots:
    chosen[(g,a)] = v
while True:
    fetch([(g,a,v) for (g,a),v in chosen.items()])
    changed = False
    seen = set(); todo = list(chosen.items())
    for (g,a),v in todo:
        p = load(g,a,v)
        if not p: continue
        new = []
        for dg,da,dv in p['deps']:
            if dg.startswith(('org.jetbrains.compose', 'org.jetbrains.androidx', 'org.jetbrains.skiko')): continue  # KMP twins of androidx
            if (dg,da) in forced: dv = forced[(dg,da)]
            if (dg,da) in chosen and vkey(chosen[(dg,da)]) >= vkey(dv): continue
            if (dg,da) in chosen: print('BUMP', dg, da, chosen[(dg,da)], '->', dv, 'by', a, file=sys.stderr)
            chosen[(dg,da)] = dv; changed = True; new.append((dg,da,dv))
        if new: fetch(new)
    if not changed: break
for (g,a),v in sorted(chosen.items()):
    p = poms.get((g,a,v))
    pack = p['pack'] if p else '?'
    if pack == 'bundle': pack = 'jar'
    # a KMP root resolves to its -android or -jvm variant, which is listed itself
    if pack == 'pom' or any((g, a + s) in chosen for s in ('-android', '-jvm')): continue
    print(f"{g}:{a}:{chosen[(g,a)]}:{pack}")
