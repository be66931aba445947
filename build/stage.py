#!/usr/bin/env python3
"""Stages the sources that build.list names (folders or single files, one a line, '#' comments) into
target/staged, keeping their paths, so that the compilers see only the parts brought into the build.
target/staged-kapt gets the same less the generated classes that the tree already holds (Moxy's
$$State, $$ViewStateProvider, $$PresentersBinder; Dagger's _Factory, _MembersInjector, Dagger*):
the processors write them again, and what they write again is dropped before the compile
(drop-regenerated.py), so the tree's copies are the ones built."""
import os, re, shutil, sys

GENERATED = re.compile(r'class\s+`?([\w$]+\$\$\w+|\w+_[\w$]*(Factory|MembersInjector)|\w+_Factory_Impl|Dagger\w+)\b')

base, out = sys.argv[1], sys.argv[2]
shutil.rmtree(out, ignore_errors=True)
shutil.rmtree(out + '-kapt', ignore_errors=True)
count = 0
with open(os.path.join(base, 'build.list'), encoding='utf-8') as f:
    entries = [l.split('#', 1)[0].strip() for l in f]
for entry in filter(None, entries):
    src = os.path.join(base, entry)
    if os.path.isdir(src):
        files = [os.path.join(d, n) for d, _, ns in os.walk(src) for n in ns]
    elif os.path.isfile(src):
        files = [src]
    else:
        sys.exit('build.list: no such file or folder: ' + entry)
    for path in files:
        if not path.endswith(('.kt', '.java')):
            continue
        dest = os.path.join(out, os.path.relpath(path, base))
        if os.path.exists(dest):
            continue
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        os.link(path, dest)
        with open(path, encoding='utf-8', errors='replace') as f:
            generated = GENERATED.search(f.read())
        if not generated:
            kapt = os.path.join(out + '-kapt', os.path.relpath(path, base))
            os.makedirs(os.path.dirname(kapt), exist_ok=True)
            os.link(path, kapt)
        count += 1
print('stage.py: %d source files from build.list' % count)
