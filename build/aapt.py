#!/usr/bin/env python3
"""Packages src/main/res with aapt so that every resource gets the id that the
hand-written com.lannonex.dota.ui.R gives it, and points Robolectric at the result."""
import os, re, subprocess, sys

top = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
framework = sys.argv[1]
out = os.path.join(top, 'target')
gen = os.path.join(out, 'generated-res', 'values')
os.makedirs(gen, exist_ok=True)

def read_r(path):
    """{type: {name: value}} of an R class, styleables left out."""
    values = {}
    kind = None
    for line in open(path, encoding='utf-8'):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            kind = m.group(1)
            continue
        m = re.search(r'int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
        if m and kind != 'styleable':
            values.setdefault(kind, {})[m.group(1)] = int(m.group(2), 0)
    return values

# The values R.java gives, per type.
ids = read_r(os.path.join(top, 'src/main/java/com/lannonex/dota/ui/R.java'))

def aapt(*extra):
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '-M', os.path.join(top, 'src/main/AndroidManifest.xml'),
           '-S', os.path.join(top, 'src/main/res'), '-S', os.path.dirname(gen), '-I', framework]
    assets = os.path.join(top, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    subprocess.run(cmd + list(extra), check=True)

# Every id of R is a resource of its own; the other types are pinned where res/ holds them.
with open(os.path.join(gen, 'ids.xml'), 'w', encoding='utf-8') as f:
    f.write('<resources>\n')
    for name in sorted(ids['id']):
        f.write('  <item type="id" name="%s"/>\n' % name)
    f.write('</resources>\n')
public = os.path.join(gen, 'public.xml')
if os.path.exists(public):
    os.remove(public)
probe = os.path.join(out, 'aapt-probe')
os.makedirs(probe, exist_ok=True)
aapt('-m', '-J', probe, '--custom-package', 'aapt.probe')
defined = read_r(os.path.join(probe, 'aapt/probe/R.java'))
missing = []
with open(public, 'w', encoding='utf-8') as f:
    f.write('<resources>\n')
    for kind, names in sorted(defined.items()):
        for name in sorted(names):
            if name not in ids.get(kind, {}):
                missing.append('%s/%s' % (kind, name))
                continue
            f.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, ids[kind][name]))
    f.write('</resources>\n')
if missing:
    sys.exit('resources that R.java does not hold: ' + ', '.join(missing))
aapt('-F', os.path.join(out, 'resources.ap_'))

config = os.path.join(out, 'test-classes', 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as f:
    f.write('android_resource_apk=%s/resources.ap_\n' % out)
    f.write('android_merged_manifest=%s/src/main/AndroidManifest.xml\n' % top)
    if os.path.isdir(os.path.join(top, 'src/main/assets')):
        f.write('android_merged_assets=%s/src/main/assets\n' % top)
    f.write('android_custom_package=com.lannonex.dota.ui\n')
