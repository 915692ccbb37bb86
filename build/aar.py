#!/usr/bin/env python3
"""Build helper: what Maven and javac can't do for an Android app.

  aar.py extract AARS_DIR CLASSES_DIR RES_DIR
      Unzips each AAR's classes.jar and libs/*.jar into CLASSES_DIR, and its res/, R.txt and
      AndroidManifest.xml into RES_DIR/<aar name>/. The classes of an AAR named in JETIFY get the
      old support library's class names rewritten to the androidx ones, as Android's jetifier does.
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

# AAR file name prefix -> (support library name prefix, androidx name prefix) pairs.
JETIFY = {
    "pagerslidingtabstrip-": [("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
                              ("android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter")],
}


def jetify(data, renames):
    """Rewrites the class file's CONSTANT_Utf8 entries (class names and descriptors)."""
    count = int.from_bytes(data[8:10], "big")
    out, pos, i = bytearray(data[:10]), 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = int.from_bytes(data[pos + 1:pos + 3], "big")
            text = data[pos + 3:pos + 3 + length]
            for old, new in renames:
                text = text.replace(old.encode(), new.encode())
            out += bytes([1]) + len(text).to_bytes(2, "big") + text
            pos += 3 + length
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3,
                    17: 5, 18: 5, 19: 3, 20: 3}[tag]
            out += data[pos:pos + size]
            pos += size
        i += 2 if tag in (5, 6) else 1
    return bytes(out + data[pos:])


def unzip_jar(data, dest, renames=()):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for name in jar.namelist():
            if name.endswith("/") or name.startswith("META-INF/"):
                continue
            target = os.path.join(dest, name)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, "wb") as out:
                out.write(jetify(jar.read(name), renames) if renames and name.endswith(".class")
                          else jar.read(name))


def extract(aars, classes, res):
    for name in sorted(os.listdir(aars)):
        if not name.endswith(".aar"):
            continue
        lib = os.path.join(res, name[:-4])
        shutil.rmtree(lib, ignore_errors=True)
        os.makedirs(lib)
        renames = next((r for prefix, r in JETIFY.items() if name.startswith(prefix)), ())
        with zipfile.ZipFile(os.path.join(aars, name)) as aar:
            for entry in aar.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    unzip_jar(aar.read(entry), classes, renames)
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
