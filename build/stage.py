#!/usr/bin/env python3
"""stage.py [--from-empty] [MVN ARGS...]: finds the source files that don't compile yet and writes them
to build/staging.txt. It compiles (mvn compile), adds every file with an error to the list, and
repeats until the build is green. Without --from-empty it starts from the current list, so the list
only shrinks when run after files were mended with --from-empty... see README.md."""
import os, re, subprocess, sys
base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
lst = os.path.join(base, 'build', 'staging.txt')
args = [a for a in sys.argv[1:] if a != '--from-empty']
staged = set()
if '--from-empty' not in sys.argv and os.path.exists(lst):
    staged = {l.strip() for l in open(lst) if l.strip() and not l.startswith('#')}
roots = ['src/main/java/', 'stubs/java/']
def origin(rel):
    for r in roots:
        if os.path.exists(os.path.join(base, r, rel)):
            return r + rel
    return None
def write():
    with open(lst, 'w') as f:
        f.write('# source files not yet in the build (build/stage.py); the list only shrinks\n')
        f.writelines(s + '\n' for s in sorted(staged))
pat = re.compile(r'(?:file://)?(?:/[^\s:]*)?/target/build-src/([^\s:\[]+\.(?:java|kt))')
for it in range(60):
    write()
    p = subprocess.run(['mvn', '-q', '-B', 'compile'] + args, cwd=base, capture_output=True, text=True)
    out = p.stdout + p.stderr
    bad = {origin(m.group(1)) for line in out.splitlines() if line.startswith('[ERROR]') for m in [pat.search(line)] if m}
    bad.discard(None)
    print(f'stage: round {it + 1}: {len(bad)} files with errors, {len(staged)} staged', flush=True)
    if p.returncode == 0:
        break
    if not bad - staged:
        sys.stdout.write(out[-5000:]); sys.exit('stage: the build fails without naming a source file')
    staged |= bad
write()
print(f'stage: {len(staged)} files staged')
