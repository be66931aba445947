#!/usr/bin/env python3
"""Removes what the annotation processors wrote again for classes that the tree already holds
(the tree keeps many generated classes: Moxy's $$State, $$ViewStateProvider, Dagger factories)."""
import os, re, sys

staged, generated = sys.argv[1], sys.argv[2]
PKG = re.compile(r'^\s*package\s+([\w.]+)', re.M)
DECL = re.compile(r'^(?:public |internal |abstract |final |open |data )*(?:class|interface|object)\s+`?([\w$]+)', re.M)
have = set()
for d, _, names in os.walk(staged):
    for n in names:
        if n.endswith(('.java', '.kt')):
            with open(os.path.join(d, n), encoding='utf-8', errors='replace') as f:
                text = f.read()
            m = PKG.search(text)
            prefix = (m.group(1) + '.') if m else ''
            have.add(prefix + n.rsplit('.', 1)[0])
            have.update(prefix + name for name in DECL.findall(text))
dropped = 0
for d, _, names in os.walk(generated):
    for n in names:
        if not n.endswith('.java'):
            continue
        path = os.path.join(d, n)
        fqn = os.path.relpath(path, generated)[:-5].replace(os.sep, '.')
        if fqn in have:
            os.remove(path)
            dropped += 1
print('drop-regenerated.py: %d generated files already in the tree' % dropped)
