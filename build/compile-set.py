#!/usr/bin/env python3
"""Works out the compile set: every source file that compiles with what is there, and writes the rest as the
compiler's <excludes> in pom.xml (between the COMPILE-SET markers).

A file with a javac error is left out, and so is every file that names a left-out class; javac then checks the
rest, until it compiles clean. Needs `mvn initialize` and build/resources.sh to have run once.
  python3 build/compile-set.py          work it out and write pom.xml
  python3 build/compile-set.py --count  print how many of the first commit's classes are in the compile set
"""
import os, re, subprocess, sys

ROOTS = ['src/main/java', 'stubs']
PIECE = re.compile(r'\.\d+\.java$')
ALL_JAR = os.path.expanduser('~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/'
                             'android-all-15-robolectric-14663667-2.jar')
OUT = 'target/compile-set'


def sources():
    out = {}
    for root in ROOTS:
        for d, _, fs in os.walk(root):
            for f in fs:
                if f.endswith('.java') and not PIECE.search(f):
                    p = os.path.join(d, f)
                    out[p] = os.path.relpath(p, root)
    return out


def excluded_patterns():
    s = open('pom.xml', encoding='utf-8').read()
    block = s.split('<!-- COMPILE-SET')[1].split('<!-- END COMPILE-SET -->')[0]
    return re.findall(r'<exclude>([^<]+)</exclude>', block)


def matches(rel, pats):
    for p in pats:
        if p.endswith('/**'):
            if rel.startswith(p[:-2]):
                return True
        elif rel == p:
            return True
    return False


def class_path():
    cp = [ALL_JAR] + open('target/jars.txt').read().strip().split(':')
    for d in sorted(os.listdir('target/aars')):
        j = os.path.join('target/aars', d, 'classes.jar')
        if os.path.isfile(j):
            cp.append(j)
        libs = os.path.join('target/aars', d, 'libs')
        if os.path.isdir(libs):
            cp += [os.path.join(libs, f) for f in os.listdir(libs) if f.endswith('.jar')]
    return ':'.join(cp)


def javac(files):
    os.makedirs(OUT, exist_ok=True)
    r_files = [os.path.join(d, f) for d, _, fs in os.walk('target/generated-sources/r') for f in fs if f.endswith('.java')]
    with open(OUT + '/sources.txt', 'w') as f:
        f.write('\n'.join(sorted(files) + r_files) + '\n')
    proc = subprocess.run(['javac', '-J-Xmx6g', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '1000000',
                           '-XDshould-stop.ifError=FLOW', '-XDshould-stop.ifNoError=FLOW', '-source', '17', '-target', '17',
                           '-cp', class_path(), '-d', OUT + '/classes', '@' + OUT + '/sources.txt'],
                          capture_output=True, text=True)
    bad = {m for m in re.findall(r'^(\S+\.java):\d+: error', proc.stderr, re.M)}
    if proc.returncode != 0 and not bad:
        sys.exit('javac failed:\n' + proc.stderr[-3000:])
    return bad


def graph(files):
    """For each file, the files whose classes it names."""
    info = {}
    for p in files:
        s = open(p, encoding='utf-8', errors='replace').read()
        pkg = re.search(r'^\s*package\s+([\w.]+)\s*;', s, re.M)
        info[p] = (pkg.group(1) if pkg else '', os.path.basename(p)[:-5], s)
    by_fq = {pkg + '.' + name: p for p, (pkg, name, _) in info.items()}
    by_pkg = {}
    for p, (pkg, name, _) in info.items():
        by_pkg.setdefault(pkg, {})[name] = p
    deps = {}
    for p, (pkg, name, s) in info.items():
        code = re.sub(r'//[^\n]*|/\*.*?\*/|"(?:\\.|[^"\\])*"', ' ', s, flags=re.S)
        tokens = set(re.findall(r'[A-Za-z_]\w*', code))
        found = set()
        for imp in re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+(?:\.\*)?)\s*;', s, re.M):
            if imp.endswith('.*'):
                for n, q in by_pkg.get(imp[:-2], {}).items():
                    if n in tokens:
                        found.add(q)
            else:
                parts = imp.split('.')
                for i in range(len(parts), 0, -1):
                    q = by_fq.get('.'.join(parts[:i]))
                    if q:
                        found.add(q)
                        break
        for n, q in by_pkg.get(pkg, {}).items():
            if n in tokens:
                found.add(q)
        for fq in re.findall(r'\b((?:com|org|cn|me|ch|q)\.[\w.]+)', code):
            if fq in by_fq:
                found.add(by_fq[fq])
        found.discard(p)
        deps[p] = found
    return deps


def compress(out_rel, all_rel):
    """Exclude patterns: a folder whose files are all left out is one pattern."""
    dirs_all, dirs_out = {}, {}
    for rel in all_rel:
        d = os.path.dirname(rel)
        while d:
            dirs_all[d] = dirs_all.get(d, 0) + 1
            d = os.path.dirname(d)
    for rel in out_rel:
        d = os.path.dirname(rel)
        while d:
            dirs_out[d] = dirs_out.get(d, 0) + 1
            d = os.path.dirname(d)
    full = {d for d in dirs_out if dirs_out[d] == dirs_all[d]}
    pats = set()
    for rel in out_rel:
        d, top = os.path.dirname(rel), None
        while d:
            if d in full:
                top = d
            d = os.path.dirname(d)
        pats.add(top + '/**' if top else rel)
    return sorted(pats)


def first_commit_classes():
    first = subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'], capture_output=True, text=True).stdout.split()[-1]
    names = subprocess.run(['git', 'ls-tree', '-r', '--name-only', first, 'src/main/java'],
                           capture_output=True, text=True).stdout.split('\n')
    return [n for n in names if n.endswith('.java') and not PIECE.search(n)]


def count():
    pats = excluded_patterns()
    first = first_commit_classes()
    inside = [n for n in first if os.path.exists(n) and not matches(os.path.relpath(n, 'src/main/java'), pats)]
    print(f"compile set: {len(inside)} of the first commit's {len(first)} classes (A.N pieces aside)")


def main():
    if '--count' in sys.argv:
        count()
        return
    src = sources()
    deps = graph(src)
    users = {p: set() for p in src}
    for p, ds in deps.items():
        for q in ds:
            users[q].add(p)
    out = set()
    candidates = set(src)
    for round_no in range(1, 30):
        bad = javac(candidates)
        if not bad:
            break
        todo = list(bad & candidates)
        while todo:
            p = todo.pop()
            if p in out:
                continue
            out.add(p)
            todo.extend(users[p] - out)
        candidates = set(src) - out
        print(f'round {round_no}: {len(bad)} files with errors, {len(out)} left out, {len(candidates)} in', flush=True)
    pats = compress([src[p] for p in out], list(src.values()))
    s = open('pom.xml', encoding='utf-8').read()
    head, rest = s.split('<!-- COMPILE-SET', 1)
    first_line, rest = rest.split('\n', 1)
    _, tail = rest.split('<!-- END COMPILE-SET -->', 1)
    indent = ' ' * 12
    body = ''.join(f'{indent}<exclude>{p}</exclude>\n' for p in pats)
    open('pom.xml', 'w', encoding='utf-8').write(head + '<!-- COMPILE-SET' + first_line + '\n' + body + indent + '<!-- END COMPILE-SET -->' + tail)
    print(f'{len(src) - len(out)} of {len(src)} files in the compile set; {len(pats)} exclude patterns written to pom.xml')
    count()


if __name__ == '__main__':
    main()
