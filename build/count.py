#!/usr/bin/env python3
"""count.py BASEDIR BUILD_SRC: prints how many of the first commit's source files are in the build.
A numbered piece (A.2.java) that was merged into A and deleted counts with A."""
import os, re, subprocess, sys
base, src = sys.argv[1], sys.argv[2]
FIRST = '917b1ae42d4d720a643ab94aebfd5fe2d09b8653'
try:
    names = subprocess.check_output(['git', '-C', base, 'ls-tree', '-r', '--name-only', FIRST, '--', 'src/main/java'],
                                    stderr=subprocess.DEVNULL, text=True).split()
except subprocess.CalledProcessError:
    print('android-prep: first commit not in this clone; compiled count not known'); sys.exit(0)
names = [n for n in names if n.endswith(('.java', '.kt'))]
def built(n):
    rel = n[len('src/main/java/'):]
    m = re.match(r'(.*)\.\d+\.(java|kt)$', rel)
    if m:
        if os.path.exists(os.path.join(base, n)):
            return False          # a piece not merged yet
        rel = f'{m.group(1)}.{m.group(2)}'
    return os.path.exists(os.path.join(src, rel))
n = sum(built(x) for x in names)
print(f'compiled {n} of {len(names)} first-commit source files')
