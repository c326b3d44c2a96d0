#!/usr/bin/env python3
"""Recomputes build/left-out.txt in the current checkout: compiles, adds every file of
target/build-src that has a compile error to the list, and repeats until the build compiles.
  python3 build/refit.py            start from the current list
  python3 build/refit.py FILE...    first take these (paths under src/main/java) off the list
  python3 build/refit.py --all      start from the R snapshots alone (slow: ~10 rounds)
Errors outside target/build-src (stubs/, generated R) stop it: the last output is in target/refit.log."""
import re, subprocess, sys, os
LO = 'build/left-out.txt'
def permanent(l): return re.search(r'(^|/)R(\$\w+)?\.java$', l)
lines = [l for l in open(LO).read().split('\n') if l]
args = sys.argv[1:]
if args == ['--all']:
    lines = [l for l in lines if permanent(l)]
else:
    drop = {a.replace('src/main/java/', '') for a in args}
    lines = [l for l in lines if l not in drop]
def save(ls):
    ls = sorted(set(ls), key=lambda s: (s != 'com/qualerex/chatplay/R.java', s))
    open(LO, 'w').write('\n'.join(ls) + '\n')
save(lines)
for it in range(40):
    r = subprocess.run(['mvn', '-q', '-o', 'compile'], capture_output=True, text=True)
    out = r.stdout + r.stderr
    os.makedirs('target', exist_ok=True)
    open('target/refit.log', 'w').write(out)
    bad = set(re.findall(r'target/build-src/(\S+?\.(?:kt|java))', out))
    print('round', it, 'rc', r.returncode, 'failing', len(bad), 'left out', len(lines), flush=True)
    if r.returncode == 0:
        break
    if not bad:
        print(out[-4000:]); sys.exit(1)
    lines = sorted(set(lines) | bad)
    save(lines)
