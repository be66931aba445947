#!/usr/bin/env python3
"""Shrinks build.list until it compiles: removes files with errors and every listed file that depends on them."""
import os as _os
BASE = _os.path.abspath(_os.path.join(_os.path.dirname(__file__), '..', '..'))
TOOLS = _os.path.join(BASE, 'target', 'tools')
_os.makedirs(TOOLS, exist_ok=True)
import re, subprocess, sys, os, collections
sys.argv=['x']
subprocess.run(['python3', _os.path.join(_os.path.dirname(_os.path.abspath(__file__)), 'index.py')], check=True)
exec(open(_os.path.join(_os.path.dirname(__file__), 'closure.py')).read().split('seen = set()')[0])
extra = sys.argv[1:]
# the @HiltAndroidApp classes: a hole in their graph takes them out
HILT_APPS = [l.strip() for l in open(BASE+'/build.list') if l.strip().endswith('/App.kt')]
# from a clean output: classes left by an earlier compile would hide a file that is no longer listed
import shutil
for d in ('target/classes', 'target/generated-sources', 'target/kaptStubs'): shutil.rmtree(os.path.join(BASE, d), ignore_errors=True)
for it in range(15):
    lst=[l.strip() for l in open(BASE+'/build.list') if l.strip()]
    r=subprocess.run('MAVEN_OPTS=-Xmx10g mvn -B compile %s > target/tools/green.log 2>&1' % ('' if os.environ.get('KAPT') else '-Dkapt.phase=none'), shell=True, cwd=BASE)
    if r.returncode==0: print('GREEN', len(lst)); break
    bad=set()
    for l in open(_os.path.join(BASE, 'target/tools/green.log')):
        m=re.match(r'^\[ERROR\] (?:e: )?(?:file://)?\S*?/staged(?:-kapt)?/(\S+?\.(?:kt|java))[:\[]',l)
        if os.environ.get('KAPT') and '/staged-kapt/' in l and 'error:' not in l: m=None  # kapt's own stub analysis: not fatal by itself
        if re.match(r'^\[ERROR\] \S*?/kapt/compile/\S+?_HiltComponents\.java:\d+: error: \[Dagger', l):
            for f in HILT_APPS: bad.add(f)
        if m: bad.add(m.group(1))
        m=re.match(r'^\[ERROR\] \S*?/kaptStubs/compile/(\S+?)\.java:\d+: error',l)
        if m:
            fq=m.group(1).replace('/','.')
            for f in idx.get(fq, []): bad.add('src/main/java/'+f)
    if not bad: print('no file errors; see log'); sys.exit(1)
    rel=lambda p: p[len('src/main/java/'):] if p.startswith('src/main/java/') else p
    inl=set(rel(x) for x in lst)
    badr=set(rel(b) for b in bad)
    # with kapt, a failing copy of a generated class (Dagger*, _Factory, _MembersInjector, Moxy $$...)
    # leaves alone: the processor writes it again, so what uses it need not go
    GEN=re.compile(r'class\s+`?([\w$]+\$\$\w+|\w+_[\w$]*(Factory|MembersInjector)|\w+_Factory_Impl|Dagger\w+)\b')
    regen=set(f for f in badr if os.environ.get('KAPT') and os.path.exists(os.path.join(ROOT,f)) and GEN.search(open(os.path.join(ROOT,f),encoding='utf-8',errors='replace').read()))
    # reverse deps among listed files
    changed=True
    while changed:
        changed=False
        for f in list(inl-badr):
            if f in info and any(d in badr-regen for d in deps(f)):
                badr.add(f); changed=True
    keep=[x for x in lst if rel(x) not in badr]
    print('iter',it,'errors in',len(bad),'removed',len(lst)-len(keep),'left',len(keep)); sys.stdout.flush()
    open(BASE+'/build.list','w').write('\n'.join(keep)+'\n')
