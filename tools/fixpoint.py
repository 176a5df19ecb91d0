#!/usr/bin/env python3
"""Builds (mvn compile) until the build is green, appending each first-commit file that fails to compile
to tools/left-out.txt. Run from the project root; look at what it added before committing."""
import os, re, subprocess, sys

root = subprocess.run(['git', 'rev-parse', '--show-toplevel'], capture_output=True, text=True).stdout.strip()
os.chdir(root)
env = dict(os.environ, MAVEN_OPTS=os.environ.get('MAVEN_OPTS', '-Xmx5g'))
listed = lambda: {l.strip() for l in open('tools/left-out.txt') if l.strip() and not l.startswith('#')}
for it in range(40):
    r = subprocess.run(['mvn', '-o', '-q', '-B', 'compile', '-Dkotlin.compiler.daemon=false'] + sys.argv[1:],
                       capture_output=True, text=True, env=env)
    log = r.stdout + r.stderr
    if r.returncode == 0:
        print('green')
        break
    failing = set()
    for rel in re.findall(r'app/target/src/([^:\s\]]+\.(?:kt|java))', log):
        for base in ('src/main/java/', 'stubs/'):
            if os.path.exists(base + rel):
                failing.add(base + rel)
    new = sorted(failing - listed())
    if not new:
        print(log[-4000:])
        sys.exit('the build fails, but not in a file that can be left out')
    print('left out:', *new, sep='\n  ')
    with open('tools/left-out.txt', 'a') as f:
        f.write(''.join(n + '\n' for n in new))
