#!/usr/bin/env python3
"""Copies the res/ folder of an unpacked AAR and rewrites the copy so that Debian's aapt (v1) accepts it.

Usage: sanitize-aar-res.py SRC_RES DST_RES

Rewrites (aapt2-only syntax that aapt v1 rejects):
1. <id name="x"/> becomes <item type="id" name="x"/>.
2. <macro name="m">V</macro> is dropped and every @macro/m is replaced by V (repeated until none are left).
3. <attr name="android:X" format=".."/> loses its format (it only refers to the framework attribute).
4. In XML outside values folders, "@id/ becomes "@+id/ (aapt v1 wants ids declared before use).
5. <dimen name="x">NN%</dimen> becomes <item name="x" type="dimen">NN%</item>.
6. Folders qualified -v30 and above are left out (they use framework resources newer than aapt's framework).
"""
import os
import re
import shutil
import sys

MAX_API = 29

ID_TAG = re.compile(r'<id(\s[^>]*?)\s*/>|<id(\s[^>]*?)>\s*</id>')
MACRO_DEF = re.compile(r'[ \t]*<macro\s+name="([^"]+)"\s*>(.*?)</macro>[ \t]*\n?', re.S)
MACRO_USE = re.compile(r'@macro/([A-Za-z0-9_.]+)')
ANDROID_ATTR = re.compile(r'<attr\b[^>]*\bname="android:[^"]+"[^>]*>')
FORMAT_ATTR = re.compile(r'\s+format="[^"]*"')
PERCENT_DIMEN = re.compile(r'<dimen(\s+name="[^"]+")\s*>(\s*-?[0-9.]+%p?\s*)</dimen>')


def api_level(folder):
    for part in folder.split('-')[1:]:
        m = re.fullmatch(r'v(\d+)', part)
        if m:
            return int(m.group(1))
    return 0


def read(path):
    with open(path, encoding='utf-8') as f:
        return f.read()


def main(src, dst):
    if os.path.isdir(dst):
        shutil.rmtree(dst)
    os.makedirs(dst)
    folders = [d for d in sorted(os.listdir(src))
               if os.path.isdir(os.path.join(src, d)) and api_level(d) <= MAX_API]

    macros = {}
    for d in folders:
        if d == 'values' or d.startswith('values-'):
            for name in os.listdir(os.path.join(src, d)):
                if name.endswith('.xml'):
                    for m in MACRO_DEF.finditer(read(os.path.join(src, d, name))):
                        macros[m.group(1)] = m.group(2).strip()

    def expand(text):
        for _ in range(20):
            if '@macro/' not in text:
                break
            text = MACRO_USE.sub(lambda m: macros.get(m.group(1), m.group(0)), text)
        return text

    for d in folders:
        values = d == 'values' or d.startswith('values-')
        os.makedirs(os.path.join(dst, d))
        for name in os.listdir(os.path.join(src, d)):
            s = os.path.join(src, d, name)
            t = os.path.join(dst, d, name)
            if not name.endswith('.xml'):
                shutil.copyfile(s, t)
                continue
            text = read(s)
            if values:
                text = ID_TAG.sub(lambda m: '<item type="id"%s/>' % (m.group(1) or m.group(2)), text)
                text = MACRO_DEF.sub('', text)
                text = ANDROID_ATTR.sub(lambda m: FORMAT_ATTR.sub('', m.group(0)), text)
                text = PERCENT_DIMEN.sub(r'<item\1 type="dimen">\2</item>', text)
            else:
                text = text.replace('"@id/', '"@+id/')
            text = expand(text)
            with open(t, 'w', encoding='utf-8') as f:
                f.write(text)


if __name__ == '__main__':
    if len(sys.argv) != 3:
        sys.exit('usage: sanitize-aar-res.py SRC_RES DST_RES')
    main(sys.argv[1], sys.argv[2])
