#!/usr/bin/env python3
"""Index of the tree: FQN -> files; closure of a set of files over imports and same-package names."""
import os as _os
BASE = _os.path.abspath(_os.path.join(_os.path.dirname(__file__), '..', '..'))
TOOLS = _os.path.join(BASE, 'target', 'tools')
_os.makedirs(TOOLS, exist_ok=True)
import os, re, sys, json, collections
ROOT = _os.path.join(BASE, 'src/main/java')
PKG = re.compile(r'^\s*package\s+([\w.`]+)', re.M)
IMP = re.compile(r'^\s*import\s+(static\s+)?([\w.`]+)(\.\*)?(\s+as\s+\w+)?\s*;?\s*$', re.M)
DECL = re.compile(r'^(?:(?:public|private|internal|protected|abstract|final|open|sealed|data|enum|annotation|inline|value|fun|static|expect|actual)\s+)*(?:class|interface|object|typealias|@interface|enum\s+class|record)\s+`?([\w$]+)', re.M)
TOPFUN = re.compile(r'^(?:(?:public|internal|private|inline|suspend|infix|operator|tailrec)\s+)*(?:fun|val|var|const\s+val)\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?`?(\w+)', re.M)
idx = collections.defaultdict(set)  # fqn -> files
pkgfiles = collections.defaultdict(set)
info = {}
for d, _, fs in os.walk(ROOT):
    for f in fs:
        if not (f.endswith('.kt') or f.endswith('.java')): continue
        p = os.path.join(d, f); rel = os.path.relpath(p, ROOT)
        src = open(p, encoding='utf-8', errors='replace').read()
        m = PKG.search(src); pkg = m.group(1).replace('`','') if m else ''
        names = set(DECL.findall(src))
        base = f.rsplit('.',1)[0]
        names.add(base)
        if f.endswith('.kt'):
            names.add(base.replace('.','_') + 'Kt')
            for n in TOPFUN.findall(src): names.add(n)
        for n in names: idx[pkg + '.' + n].add(rel)
        pkgfiles[pkg].add(rel)
        info[rel] = (pkg, [(i[1].replace('`',''), bool(i[2])) for i in IMP.findall(src)])
json.dump({'idx': {k: sorted(v) for k, v in idx.items()}, 'pkg': {k: sorted(v) for k, v in pkgfiles.items()}, 'info': info}, open(_os.path.join(TOOLS, 'index.json'),'w'))
print(len(info), 'files', len(idx), 'names')
