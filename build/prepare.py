#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin, phase initialize); not part of the app.

1. Mirrors src/main/java into target/src-main as symlinks, leaving out the files listed in the pom
   (build.excludes), so that kotlinc and javac compile the rest.
2. Unzips each AAR that Maven resolved (lists written by dependency:build-classpath) and puts its
   classes.jar and libs/*.jar into target/classes (test-only AARs into target/test-classes).
3. Rewrites what Debian's aapt v1 can't read in the AARs' res (<id name=.../>, format= on android: attrs,
   ids named before they are declared).
4. Writes public.xml from the committed R.java files, so that every resource res/ defines keeps its
   committed id, and pins every other resource type to a free type slot (slot 1 must stay empty).
5. Runs aapt: target/resources.ap_ (for Robolectric) and the R classes of the library packages; the
   generated R of each package that has a committed R.java is deleted so that the committed one compiles.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile
from xml.sax.saxutils import escape

base, out = os.path.abspath(sys.argv[1]), os.path.abspath(sys.argv[2])
excludes = [e.strip() for e in sys.argv[3].split(',') if e.strip()] if len(sys.argv) > 3 else []
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
COMMITTED_R = ['com/jallatra/clear/R.java', 'com/jallatra/xtsdk/R.java', 'androidx/cardview/R.java']


def mirror_sources():
    src, dst = os.path.join(base, 'src/main/java'), os.path.join(out, 'src-main')
    wanted = set()
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src)
            if not any(rel == e or rel.startswith(e.rstrip('/') + '/') for e in excludes):
                wanted.add(rel)
    for root, _, files in os.walk(dst):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), dst)
            if rel not in wanted:
                os.remove(os.path.join(root, f))
    for rel in wanted:
        link = os.path.join(dst, rel)
        if not os.path.lexists(link):
            os.makedirs(os.path.dirname(link), exist_ok=True)
            os.symlink(os.path.join(src, rel), link)


def read_list(name):
    path = os.path.join(out, name)
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p.endswith('.aar')]


def unzip_jar(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith('/') or (n.startswith('META-INF/') and not n.endswith('.kotlin_module')
                                   and not n.startswith('META-INF/services/')):
                continue
            target = os.path.join(dest, n)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, 'wb') as f:
                f.write(z.read(n))


def extract_aars():
    main, test = read_list('aars-main.txt'), read_list('aars-test.txt')
    result = []
    for aar in main + [a for a in test if a not in main]:
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(out, 'aar', name)
        classes = os.path.join(out, 'classes' if aar in main else 'test-classes')
        stamp = os.path.join(dest, '.done')
        if not os.path.exists(stamp):
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
            open(stamp, 'w').close()
        jars = [os.path.join(dest, 'classes.jar')]
        libs = os.path.join(dest, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
        done = os.path.join(classes, 'META-INF', 'aar-%s.done' % name)
        if not os.path.exists(done):
            for j in jars:
                if os.path.exists(j):
                    unzip_jar(j, classes)
            os.makedirs(os.path.dirname(done), exist_ok=True)
            open(done, 'w').close()
        if aar in main:
            result.append(dest)
    return result


def fix_library_res(lib_res, app_res):
    """aapt v1 rewrites of the AARs' res; returns every id named anywhere (@id/x or @+id/x)."""
    ids = set()
    for res in lib_res + [app_res]:
        if not os.path.isdir(res):
            continue
        for root, _, files in os.walk(res):
            for f in files:
                if not f.endswith('.xml'):
                    continue
                p = os.path.join(root, f)
                text = open(p, encoding='utf-8').read()
                ids.update(re.findall(r'@\+?id/([A-Za-z0-9_.]+)', text))
                if res == app_res:
                    continue
                new = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                new = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
                new = re.sub(r'(<attr\s+)format="[^"]*"\s+(name="android:[^"]+")', r'\1\2', new)
                if new != text:
                    open(p, 'w', encoding='utf-8').write(new)
    return ids


def defined_resources(res_dirs):
    """type -> set of resource names that these res folders define."""
    found = {}
    for res in res_dirs:
        if not os.path.isdir(res):
            continue
        for folder in os.listdir(res):
            rtype = folder.split('-')[0]
            path = os.path.join(res, folder)
            for f in os.listdir(path):
                p = os.path.join(path, f)
                if rtype != 'values':
                    found.setdefault(rtype, set()).add(f.split('.')[0])
                    if f.endswith('.xml'):
                        for i in re.findall(r'@\+id/([A-Za-z0-9_.]+)', open(p, encoding='utf-8').read()):
                            found.setdefault('id', set()).add(i)
                    continue
                text = open(p, encoding='utf-8').read()
                for tag, name in re.findall(r'<(\w[\w-]*)\s[^>]*?name="([^"]+)"', text):
                    if tag == 'item':
                        m = re.search(r'<item\s[^>]*?type="(\w+)"[^>]*?name="%s"|<item\s[^>]*?name="%s"[^>]*?type="(\w+)"'
                                      % (re.escape(name), re.escape(name)), text)
                        if not m:
                            continue
                        tag = m.group(1) or m.group(2)
                    tag = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable',
                           'eat-comment': None}.get(tag, tag)
                    if tag in (None, 'styleable', 'enum', 'flag', 'public', 'skip'):
                        continue
                    if tag == 'attr' and name.startswith('android:'):
                        continue
                    found.setdefault(tag, set()).add(name)
    return found


def committed_ids():
    """(type, java name) -> id, from the committed R.java files."""
    ids = {}
    for rel in COMMITTED_R:
        rtype = None
        for line in open(os.path.join(base, 'src/main/java', rel), encoding='utf-8'):
            m = re.search(r'static final class (\w+)', line)
            if m:
                rtype = m.group(1)
                continue
            m = re.search(r'static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
            if m and rtype != 'styleable':
                ids[(rtype, m.group(1))] = int(m.group(2), 0)
    return ids


def write_public(gen, found, named_ids):
    ids = committed_ids()
    used_slots = {(v >> 16) & 0xff for v in ids.values()}
    lines, declared_ids = [], set()
    for (rtype, jname), value in sorted(ids.items(), key=lambda kv: kv[1]):
        names = {n.replace('.', '_'): n for n in found.get(rtype, ())}
        if jname not in names:
            continue
        lines.append('<public type="%s" name="%s" id="0x%08x"/>' % (rtype, names[jname], value))
        if rtype == 'id':
            declared_ids.add(names[jname])
    pinned = {l.split('"')[1] for l in lines}
    slots = {}
    for (rtype, _), value in ids.items():
        slots.setdefault(rtype, set()).add(value & 0xffffff)
    slot = 2
    for rtype in sorted(found):
        if rtype in pinned or not found[rtype]:
            continue
        if rtype in slots:
            value = 0x7f000000 | max(slots[rtype]) + 1
        else:
            while slot in used_slots:
                slot += 1
            used_slots.add(slot)
            value = 0x7f000000 | slot << 16
        lines.append('<public type="%s" name="%s" id="0x%08x"/>' % (rtype, sorted(found[rtype])[0], value))
    with open(os.path.join(gen, 'public.xml'), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n  ' + '\n  '.join(lines) + '\n</resources>\n')
    with open(os.path.join(gen, 'ids.xml'), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for i in sorted(named_ids | declared_ids):
            f.write('  <item type="id" name="%s"/>\n' % escape(i))
        f.write('</resources>\n')


def inputs_signature(aar_dirs):
    parts = [open(__file__).read(), ' '.join(aar_dirs)]
    for top in (os.path.join(base, 'src/main/res'), os.path.join(base, 'src/main/AndroidManifest.xml')):
        for root, _, files in os.walk(top) if os.path.isdir(top) else [(os.path.dirname(top), [], [os.path.basename(top)])]:
            for f in sorted(files):
                st = os.stat(os.path.join(root, f))
                parts.append('%s %d %d' % (os.path.join(root, f), st.st_mtime_ns, st.st_size))
    return '\n'.join(sorted(parts))


def run_aapt(aar_dirs):
    sig_file, sig = os.path.join(out, 'aapt.sig'), inputs_signature(aar_dirs)
    if os.path.exists(sig_file) and open(sig_file).read() == sig and os.path.isdir(os.path.join(out, 'generated-sources/r')):
        return
    gen = os.path.join(out, 'generated-res')
    values = os.path.join(gen, 'values')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(values)
    lib_res = [os.path.join(d, 'res') for d in aar_dirs if os.path.isdir(os.path.join(d, 'res'))]
    app_res = os.path.join(base, 'src/main/res')
    named_ids = fix_library_res(lib_res, app_res)
    found = defined_resources([app_res] + lib_res)
    found.setdefault('id', set()).update(named_ids)
    write_public(values, found, named_ids)
    packages = []
    for d in aar_dirs:
        man = os.path.join(d, 'AndroidManifest.xml')
        if os.path.isdir(os.path.join(d, 'res')) and os.path.exists(man):
            pkg = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read()).group(1)
            if pkg not in packages:
                packages.append(pkg)
    rdir = os.path.join(out, 'generated-sources/r.new')
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', os.path.join(base, 'src/main/AndroidManifest.xml'),
           '-I', FRAMEWORK, '-F', os.path.join(out, 'resources.ap_'), '-J', rdir, '-S', gen, '-S', app_res]
    for r in lib_res:
        cmd += ['-S', r]
    cmd += ['--extra-packages', ':'.join(packages)]
    proc = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if proc.returncode != 0:
        sys.stderr.write(proc.stdout)
        sys.exit('aapt failed')
    for rel in COMMITTED_R:
        p = os.path.join(rdir, rel)
        if os.path.exists(p):
            os.remove(p)
    for d in aar_dirs:
        man = os.path.join(d, 'AndroidManifest.xml')
        if os.path.isdir(os.path.join(d, 'res')) and os.path.exists(man):
            pkg = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read()).group(1)
            shrink_r(os.path.join(rdir, pkg.replace('.', '/'), 'R.java'), os.path.join(d, 'R.txt'))
    final = os.path.join(out, 'generated-sources/r')
    shutil.rmtree(final, ignore_errors=True)
    os.rename(rdir, final)
    open(sig_file, 'w').write(sig)


def shrink_r(r_java, r_txt):
    """aapt v1 writes the whole table into each library R; keep the symbols the library's R.txt names."""
    if not os.path.exists(r_java) or not os.path.exists(r_txt):
        return
    keep = set()
    for line in open(r_txt, encoding='utf-8'):
        parts = line.split()
        if len(parts) >= 3:
            keep.add((parts[1], parts[2]))
    if not keep:
        os.remove(r_java)
        return
    kept, rtype, skipping = [], None, False
    text = re.sub(r'/\*.*?\*/', '', open(r_java, encoding='utf-8').read(), flags=re.S)
    pending = []
    for line in text.splitlines(True):
        if not line.strip():
            continue
        if line.strip().startswith('@'):
            pending.append(line)
            continue
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            rtype = m.group(1)
        m = re.match(r'\s*public static final int(?:\[\])? (\w+)\s*=', line)
        if m:
            skipping = (rtype, m.group(1)) not in keep
            if skipping and not line.rstrip().endswith(';'):
                skipping = 'array'
            elif skipping:
                skipping = False
                pending = []
                continue
        if skipping == 'array':
            pending = []
            if line.rstrip().endswith(';'):
                skipping = False
            continue
        kept.extend(pending)
        pending = []
        kept.append(line)
    open(r_java, 'w', encoding='utf-8').write(''.join(kept))


mirror_sources()
run_aapt(extract_aars())
