#!/usr/bin/env python3
"""closure.py FILE... : prints files reachable via imports and same-package names (relative to src/main/java)."""
import os as _os
BASE = _os.path.abspath(_os.path.join(_os.path.dirname(__file__), '..', '..'))
TOOLS = _os.path.join(BASE, 'target', 'tools')
_os.makedirs(TOOLS, exist_ok=True)
import json, re, sys, os, collections
ROOT = _os.path.join(BASE, 'src/main/java')
D = json.load(open(_os.path.join(TOOLS, 'index.json')))
idx, pkgf, info = D['idx'], D['pkg'], D['info']
# names per package
pkgnames = collections.defaultdict(dict)
for fqn, fs in idx.items():
    p, _, n = fqn.rpartition('.')
    pkgnames[p][n] = fs
TOK = re.compile(r'\b[A-Za-z_]\w*\b')
FQ = re.compile(r'\b(?:[a-z_][\w]*\.)+[A-Z]\w*')
def deps(rel):
    pkg, imps = info[rel]
    src = open(os.path.join(ROOT, rel), encoding='utf-8', errors='replace').read()
    # names in comments and plain string literals are no references
    src = re.sub(r'/\*.*?\*/|//[^\n]*|"(?:[^"\\$\n]|\\.)*"', ' ', src, flags=re.S)
    toks = set(TOK.findall(src))
    out = set()
    for name, star in imps:
        if star:
            for n, fs in pkgnames.get(name, {}).items():
                if n in toks: out.update(fs)
            continue
        parts = name.split('.')
        for k in range(len(parts), 1, -1):
            q = '.'.join(parts[:k])
            if q in idx: out.update(idx[q]); break
    named = set(name.rsplit('.', 1)[-1] for name, star in imps if not star)
    for n, fs in pkgnames.get(pkg, {}).items():
        if n in toks and n not in named: out.update(fs)
    # fully-qualified names written without an import
    for q in FQ.findall(src):
        if q in idx: out.update(idx[q])
    out.discard(rel)
    return out
seen = set(); stack = [a for a in sys.argv[1:] if not a.startswith('-')]
maxd = None
while stack:
    r = stack.pop()
    if r in seen or r not in info or not os.path.exists(os.path.join(ROOT, r)): continue
    seen.add(r)
    stack.extend(deps(r) - seen)
for r in sorted(seen): print(r)
