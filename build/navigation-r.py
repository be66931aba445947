#!/usr/bin/env python3
"""Adds R.navigation to every R.java under GEN, for the navigation graphs kept in res/xml.

Debian's aapt (v1) rejects a res/navigation folder ("invalid resource directory name"), so the
SDK's graphs (ypay_*_graph.xml) live in res/xml. NavInflater only needs an XML resource id, so
R.navigation.<graph> = R.xml.<graph> is all the code needs.
Run by build/android-res.sh after aapt: python3 build/navigation-r.py GEN
"""
import os, re, sys

GRAPH = re.compile(r'^ypay_\w+_gr(aph|pah)$')
for root, _, files in os.walk(sys.argv[1]):
    if 'R.java' not in files:
        continue
    path = os.path.join(root, 'R.java')
    text = open(path, encoding='utf-8').read()
    if 'class navigation ' in text:
        continue
    m = re.search(r'public static final class xml \{(.*?)\n    \}', text, re.S)
    if not m:
        continue
    fields = [(n, v) for n, v in re.findall(r'public static final int (\w+)\s*=\s*(0x[0-9a-f]+);', m.group(1))
              if GRAPH.match(n)]
    if not fields:
        continue
    body = '\n'.join('        public static final int %s=%s;' % f for f in fields)
    cls = '    public static final class navigation {\n%s\n    }\n' % body
    text = text[:m.start()] + cls + text[m.start():]
    open(path, 'w', encoding='utf-8').write(text)
