#!/usr/bin/env python3
"""Build step (pom.xml, antrun): writes target/framework-extras/res/values/public.xml, the public framework
resources that exist in Robolectric's android-all (API 35) but not in Debian's framework-res.apk (API 29),
with their real ids, so that aapt1 can link AAR resources that name them (android:lStar, ...).

usage: tools/gen-framework-extras.py [android-all.jar] [framework-res.apk] > public.xml
"""
import os, re, subprocess, sys, tempfile, zipfile
jar = sys.argv[1] if len(sys.argv) > 1 else os.path.expanduser(
    '~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar')
apk = sys.argv[2] if len(sys.argv) > 2 else '/usr/share/android-framework-res/framework-res.apk'
types = ['attr', 'color', 'dimen', 'style', 'string', 'id', 'integer', 'bool', 'drawable', 'array', 'fraction']
old = set()
dump = subprocess.run(['aapt', 'dump', 'resources', apk], capture_output=True, text=True).stdout
for m in re.finditer(r'spec resource 0x[0-9a-f]+ android:(\w+)/(\S+): flags', dump):
    old.add((m.group(1), m.group(2).replace('.', '_')))
new = []
with tempfile.TemporaryDirectory() as d:
    z = zipfile.ZipFile(jar)
    for t in types:
        n = f'android/R${t}.class'
        if n not in z.namelist(): continue
        z.extract(n, d)
        out = subprocess.run(['javap', '-constants', os.path.join(d, n)], capture_output=True, text=True).stdout
        for m in re.finditer(r'public static final int (\w+) = (-?\d+);', out):
            if (t, m.group(1)) not in old:
                new.append((t, m.group(1), int(m.group(2)) & 0xffffffff))
defs, pubs = [], []
for t, n, v in new:
    name = n.replace('_', '.') if t == 'style' else n
    d = {'attr': f'<attr name="{name}"/>', 'color': f'<color name="{name}">#00000000</color>',
         'string': f'<string name="{name}">{name}</string>', 'id': f'<item type="id" name="{name}"/>',
         'bool': f'<bool name="{name}">false</bool>', 'dimen': f'<dimen name="{name}">0dp</dimen>',
         'integer': f'<integer name="{name}">0</integer>', 'drawable': f'<drawable name="{name}">#00000000</drawable>',
         'array': f'<array name="{name}"/>', 'style': f'<style name="{name}" parent=""/>',
         'fraction': f'<item type="fraction" name="{name}">0%</item>'}[t]
    defs.append('  ' + d); pubs.append(f'  <public type="{t}" name="{name}" id="0x{v:08x}"/>')
print('<?xml version="1.0" encoding="utf-8"?>')
print('<!-- Public framework resources added in API 30..35 (ids from android.R of android-all 15), for aapt1 linking against API 29 -->')
print('<resources>'); print('\n'.join(defs)); print('\n'.join(pubs)); print('</resources>')
