#!/usr/bin/env python3
"""Build helper: what Maven and javac can't do for an Android app.

  aar.py extract AARS_DIR CLASSES_DIR RES_DIR
      Unzips each AAR's classes.jar and libs/*.jar into CLASSES_DIR, and its res/, R.txt and
      AndroidManifest.xml into RES_DIR/<aar name>/.
  aar.py sources SRC_DIR EXCLUDES OUT_DIR
      Copies SRC_DIR into OUT_DIR less the paths listed in EXCLUDES (one per line, relative to
      SRC_DIR, '#' starts a comment; a line ending in '/' excludes a folder).
  aar.py aapt MANIFEST APP_RES ASSETS LIB_RES_DIR GEN_DIR APK TEST_CLASSES
      Runs Debian's aapt to make R for the app and every library package, and the resources apk,
      and tells Robolectric where they are (com/android/tools/test_config.properties).
"""
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unzip_jar(data, dest):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for name in jar.namelist():
            if name.endswith("/") or name.startswith("META-INF/"):
                continue
            target = os.path.join(dest, name)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, "wb") as out:
                out.write(jar.read(name))


def extract(aars, classes, res):
    for name in sorted(os.listdir(aars)):
        if not name.endswith(".aar"):
            continue
        lib = os.path.join(res, name[:-4])
        shutil.rmtree(lib, ignore_errors=True)
        os.makedirs(lib)
        with zipfile.ZipFile(os.path.join(aars, name)) as aar:
            for entry in aar.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    unzip_jar(aar.read(entry), classes)
                elif entry.startswith("res/") or entry in ("R.txt", "AndroidManifest.xml"):
                    if not entry.endswith("/"):
                        aar.extract(entry, lib)


def sources(src, excludes, out):
    skip = set()
    with open(excludes) as f:
        for line in f:
            line = line.split("#", 1)[0].strip()
            if line:
                skip.add(line)
    wanted = set()
    for root, _, files in os.walk(src):
        for file in files:
            rel = os.path.relpath(os.path.join(root, file), src)
            if rel in skip or any(s.endswith("/") and rel.startswith(s) for s in skip):
                continue
            wanted.add(rel)
            source, target = os.path.join(src, rel), os.path.join(out, rel)
            if not os.path.exists(target) or os.path.getmtime(target) < os.path.getmtime(source):
                os.makedirs(os.path.dirname(target), exist_ok=True)
                shutil.copy2(source, target)
    for root, _, files in os.walk(out):
        for file in files:
            path = os.path.join(root, file)
            if os.path.relpath(path, out) not in wanted:
                os.remove(path)


def aapt(manifest, app_res, assets, lib_res, gen, apk, test_classes):
    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\n"
                "android_custom_package=nz.co.garlerex.android.movie.abc\n"
                % (os.path.abspath(manifest), os.path.abspath(apk)))
    args = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK]
    if os.path.isdir(app_res):
        args += ["-S", app_res]
    packages = []
    for name in sorted(os.listdir(lib_res)):
        lib = os.path.join(lib_res, name)
        if os.path.isdir(os.path.join(lib, "res")):
            args += ["-S", os.path.join(lib, "res")]
        rtxt = os.path.join(lib, "R.txt")
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            with open(os.path.join(lib, "AndroidManifest.xml")) as f:
                packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    if packages:
        args += ["--extra-packages", ":".join(sorted(set(packages)))]
    if os.path.isdir(assets):
        args += ["-A", assets]
    os.makedirs(gen, exist_ok=True)
    args += ["-J", gen, "-F", apk]
    sys.exit(subprocess.call(args))


if __name__ == "__main__":
    {"extract": extract, "sources": sources, "aapt": aapt}[sys.argv[1]](*sys.argv[2:])
