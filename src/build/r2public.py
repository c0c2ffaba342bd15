#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: one <public> for each resource of the hand-written R.java
that src/main/res defines, with R.java's id (R.style.Theme_IBima -> name "Theme.IBima"), so that aapt 10
gives each the id the code was compiled with. Run it from the project's root after adding resources.
aapt 10 also needs each pinned id defined in a values file (ids.xml), not only as @+id in a layout."""
import glob, os, re, xml.etree.ElementTree as ET
src = open('src/main/java/com/welnolin/ibima/R.java').read()
defined = set()
for path in glob.glob('src/main/res/*/*'):
    folder, name = path.split(os.sep)[-2:]
    kind = folder.split('-')[0]
    if kind != 'values':
        defined.add((kind, name.split('.')[0]))
    elif not name.startswith('public'):
        for e in ET.parse(path).getroot():
            kind = e.get('type') or {'string-array': 'array', 'item': None}.get(e.tag, e.tag)
            defined.add((kind, e.get('name')))
out = []
for cls, body in re.findall(r'class\s+(\w+)\s*\{(.*?)(?=\bclass\b|\Z)', src, re.S):
    for name, val in re.findall(r'\bint\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+)\s*;', body):
        rname = name.replace('_', '.') if cls == 'style' else name
        if cls == 'style' and (cls, rname) not in defined:
            rname = name   # a style named with '_' (e.g. et_style) rather than '.'
        if (cls, rname) in defined:
            out.append('    <public type="%s" name="%s" id="%s" />' % (cls, rname, val.lower()))
open('src/main/res/values/public.xml', 'w').write(
    '<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by src/build/r2public.py: the ids of R.java for the resources'
    ' defined here -->\n<resources>\n%s\n</resources>\n' % '\n'.join(out))
