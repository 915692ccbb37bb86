#!/usr/bin/env python3
"""Keeps build/excluded.txt to the files that do not compile.

  exclude-failing.py          compile; add each file with an error to the list; repeat until the
                              app compiles (a file left out can make its users fail in turn)
  exclude-failing.py --retry  first take every listed file back in, then do the same

Each listed line is a path under src/main/java, then '#' and the first error it gave.
"""
import os
import re
import shutil
import subprocess
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, "build", "excluded.txt")
COPY = os.path.join(ROOT, "app", "target", "src") + os.sep
ERROR = re.compile(r"^(?:e: |\[ERROR\] )(?:file://)?(" + re.escape(COPY) + r"\S+?\.(?:kt|java))[:\[](\S*?)\]?\s(.*)$")


def read_list():
    if not os.path.exists(LIST):
        return {}
    entries = {}
    with open(LIST) as f:
        for line in f:
            path, _, why = line.partition("#")
            if path.strip():
                entries[path.strip()] = why.strip()
    return entries


def write_list(entries):
    with open(LIST, "w") as f:
        for path in sorted(entries):
            f.write("%s  # %s\n" % (path, entries[path][:200]))


def compile_errors():
    # Classes left from an earlier compile would stand in for files now left out.
    shutil.rmtree(os.path.join(ROOT, "app", "target", "classes"), ignore_errors=True)
    run = subprocess.run(["mvn", "-o", "-q", "-B", "-f", os.path.join(ROOT, "pom.xml"),
                          "-pl", "app", "-am", "compile"], capture_output=True, text=True)
    out = run.stdout
    errors = {}
    lines = out.splitlines()
    for i, line in enumerate(lines):
        m = ERROR.match(line.strip())
        if m:
            why = m.group(3)
            if why == "cannot find symbol" and i + 1 < len(lines):
                why += ": " + lines[i + 1].split("symbol:", 1)[-1].strip()
            errors.setdefault(m.group(1)[len(COPY):], why)
        elif "File being compiled: " + COPY in line:
            # The Kotlin compiler itself failed on this file.
            errors.setdefault(line.split("File being compiled: ", 1)[1].strip()[len(COPY):],
                              "the Kotlin compiler fails on it")
    if not errors and run.returncode != 0:
        sys.stdout.write(out[-5000:])
        sys.exit("the build failed for a reason that names no source file")
    return errors


def main():
    entries = {} if "--retry" in sys.argv else read_list()
    while True:
        write_list(entries)
        errors = compile_errors()
        if not errors:
            break
        print("%d more files fail" % len(errors), flush=True)
        entries.update(errors)
    print("%d files excluded" % len(entries))


if __name__ == "__main__":
    main()
