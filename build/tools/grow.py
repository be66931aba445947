#!/usr/bin/env python3
"""Adds to build.list every file whose import closure is error-free in a compile log of the whole tree
(build/tools/grow.py LOG; default target/tools/full.log). Then build/tools/greenloop.py shrinks the list until it compiles."""
import os as _os
BASE = _os.path.abspath(_os.path.join(_os.path.dirname(__file__), '..', '..'))
TOOLS = _os.path.join(BASE, 'target', 'tools')
_os.makedirs(TOOLS, exist_ok=True)
import re,collections,os,sys,subprocess
LOG = sys.argv[1] if len(sys.argv) > 1 else _os.path.join(TOOLS, 'full.log')
subprocess.run(['python3', _os.path.join(_os.path.dirname(_os.path.abspath(__file__)), 'index.py')], check=True)
sys.argv=['x']
exec(open(_os.path.join(_os.path.dirname(__file__), 'closure.py')).read().split('seen = set()')[0])
log = LOG
errs=collections.defaultdict(int)
for l in open(log):
    m=re.match(r'^\[ERROR\] (?:e: )?file://\S*?/staged/src/main/java/(\S+?\.kts?):(\d+):(\d+) ',l)
    if m: errs[m.group(1)]+=1
allf=[f for f in info if os.path.exists(os.path.join(ROOT,f))]
bad=set(f for f in allf if errs[f])
dep={f:deps(f) for f in allf}
changed=True
while changed:
    changed=False
    for f in allf:
        if f not in bad and any(d in bad for d in dep[f]):
            bad.add(f); changed=True
good=set('src/main/java/'+f for f in allf if f not in bad)
cur=[l.strip() for l in open(_os.path.join(BASE, 'build.list')) if l.strip()]
curset=set(cur)
new=[g for g in sorted(good) if g not in curset]
# keep non-src entries (stubs) first
out=[c for c in cur if c.startswith('src/main/java/') and os.path.exists(_os.path.join(BASE, c))]+new
others=[c for c in cur if not c.startswith('src/main/java/')]
open(_os.path.join(BASE, 'build.list'),'w').write('\n'.join(sorted(set(out)))+'\n'+'\n'.join(others)+'\n')
print('build.list', len(out)+len(others), 'added', len(new))
