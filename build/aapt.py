#!/usr/bin/env python3
"""Builds R.java files and target/resources.ap_ with Debian's aapt (aapt1, API 29).

Usage: python3 build/aapt.py TARGET_DIR FRAMEWORK_RES_APK

1. Copies each unpacked AAR's res/ (TARGET/aars/<lib>/res) to TARGET/aar-res/<lib>, rewritten into a
   form that aapt1 reads: macros inlined, <id> tags as items, styleables without duplicate or typed
   android: attrs, framework attrs newer than API 29 made local, -vNN folders past 29 dropped,
   forward @id references made @+id, percent dimens as fractions, undeclared styleable attrs declared.
2. Writes TARGET/gen-res/values/public_colors.xml: the ids that src/main/java/com/qualerex/chatplay/R.java
   gives each colour that exists in the merged resources.
3. Runs aapt for the app's package, every AAR package and the packages in build/r-packages.txt.
"""
import os, re, shutil, subprocess, sys

target, framework = sys.argv[1], sys.argv[2]
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
aars, aar_res, gen_res = (os.path.join(target, d) for d in ("aars", "aar-res", "gen-res"))

NEW_ATTR_FORMAT = "reference|string|integer|boolean|color|float|dimension|fraction"


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", framework], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/(\w+): flags=0x4", out))


def read(p):
    with open(p, encoding="utf-8") as f:
        return f.read()


def write(p, s):
    os.makedirs(os.path.dirname(p), exist_ok=True)
    with open(p, "w", encoding="utf-8") as f:
        f.write(s)


def rewrite_aar(src, dst, known):
    files = []
    for d in sorted(os.listdir(src)):
        m = re.search(r"-v(\d+)", d)
        if m and int(m.group(1)) > 29:
            continue
        for f in sorted(os.listdir(os.path.join(src, d))):
            files.append((d, f))
    macros = {}
    for d, f in files:
        if d.startswith("values") and f.endswith(".xml"):
            for n, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', read(os.path.join(src, d, f))):
                macros[n] = v
    top_attrs, styleable_attrs = set(), set()
    texts = {}
    for d, f in files:
        p = os.path.join(src, d, f)
        if not f.endswith(".xml"):
            texts[(d, f)] = None
            continue
        s = read(p)
        s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", s)
        s = re.sub(r"@macro/(\w+)", lambda m: macros.get(m.group(1), m.group(0)), s)
        if d.startswith("values"):
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                       r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
            s = re.sub(r"<declare-styleable[^>]*>.*?</declare-styleable>",
                       lambda m: fix_styleable(m.group(0), known, styleable_attrs), s, flags=re.S)
            s = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                       lambda m: m.group(0) if m.group(1) in known else "", s)
            s = re.sub(r'\s*<item name="android:(\w+)"[^>]*/>',
                       lambda m: m.group(0) if m.group(1) in known else "", s)
            body = re.sub(r"<declare-styleable[^>]*>.*?</declare-styleable>", "", s, flags=re.S)
            top_attrs.update(re.findall(r'<attr\b[^>]*\bname="([\w.]+)"', body))
        else:
            s = s.replace('"@id/', '"@+id/')
            s = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else "", s)
        texts[(d, f)] = s
    for (d, f), s in texts.items():
        if s is None:
            os.makedirs(os.path.join(dst, d), exist_ok=True)
            shutil.copy(os.path.join(src, d, f), os.path.join(dst, d, f))
        else:
            write(os.path.join(dst, d, f), s)
    return top_attrs, styleable_attrs


DEFINED_IN_STYLEABLES = set()


def fix_styleable(block, known, styleable_attrs):
    seen = set()

    def attr(m):
        tag = m.group(0)
        name = re.search(r'name="([^"]+)"', tag).group(1)
        if name in seen:
            return ""
        seen.add(name)
        if name.startswith("android:"):
            short = name[len("android:"):]
            if short not in known:
                return '<attr name="android_%s" format="%s"/>' % (short, NEW_ATTR_FORMAT)
            return '<attr name="%s"/>' % name
        if "format=" not in tag and "<enum" not in tag and "<flag" not in tag:
            styleable_attrs.add(name)
        else:
            DEFINED_IN_STYLEABLES.add(name)
        return tag

    return re.sub(r'<attr\b[^>]*?(/>|>.*?</attr>)', attr, block, flags=re.S)


def defined_colors(dirs):
    names = set()
    for res in dirs:
        if not os.path.isdir(res):
            continue
        for d in os.listdir(res):
            for f in os.listdir(os.path.join(res, d)):
                if d.startswith("color"):
                    names.add(os.path.splitext(f)[0])
                elif d.startswith("values") and f.endswith(".xml"):
                    s = read(os.path.join(res, d, f))
                    names.update(re.findall(r'<color name="(\w+)"', s))
                    names.update(re.findall(r'<item[^>]*type="color"[^>]*name="(\w+)"', s))
                    names.update(re.findall(r'<item[^>]*name="(\w+)"[^>]*type="color"', s))
    return names


def main():
    stamp = os.path.join(aar_res, ".done")
    libs = sorted(d for d in os.listdir(aars) if os.path.isdir(os.path.join(aars, d, "res")))
    all_res = libs + ["zz.undeclared"]
    if not os.path.exists(stamp) or read(stamp) != "\n".join(libs):
        known = framework_attrs()
        shutil.rmtree(aar_res, ignore_errors=True)
        top_attrs, styleable_attrs = set(), set()
        for lib in libs:
            top, used = rewrite_aar(os.path.join(aars, lib, "res"), os.path.join(aar_res, lib), known)
            top_attrs |= top
            styleable_attrs |= used
        missing = sorted(a for a in styleable_attrs - top_attrs - DEFINED_IN_STYLEABLES if ":" not in a)
        write(os.path.join(aar_res, "zz.undeclared", "values", "attrs.xml"),
              "<resources>\n" + "".join('  <attr name="%s" format="%s"/>\n' % (a, NEW_ATTR_FORMAT) for a in missing)
              + "</resources>\n")
        write(stamp, "\n".join(libs))
    packages = []
    for lib in sorted(os.listdir(aars)):
        man = os.path.join(aars, lib, "AndroidManifest.xml")
        if os.path.exists(man) and not lib.startswith("androidx.test"):
            m = re.search(r'package="([^"]+)"', read(man))
            if m:
                packages.append(m.group(1))
    packages += [l.strip() for l in read(os.path.join(root, "build", "r-packages.txt")).splitlines()
                 if l.strip() and not l.startswith("#")]
    app_res = os.path.join(root, "src", "main", "res")
    res_dirs = [app_res] + [os.path.join(aar_res, l) for l in all_res
                          if not l.startswith("androidx.test") and os.path.isdir(os.path.join(aar_res, l))]
    colors = defined_colors(res_dirs)
    r_java = read(os.path.join(root, "src", "main", "java", "com", "qualerex", "chatplay", "R.java"))
    public = "".join('  <public type="color" name="%s" id="0x%08x"/>\n' % (n, int(v))
                     for n, v in re.findall(r"int (\w+) = (\d+);", r_java) if n in colors)
    shutil.rmtree(gen_res, ignore_errors=True)
    write(os.path.join(gen_res, "values", "public_colors.xml"), "<resources>\n" + public + "</resources>\n")
    r_out = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(r_out, ignore_errors=True)
    os.makedirs(r_out)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", os.path.join(root, "src", "main", "AndroidManifest.xml"), "-I", framework,
           "-S", app_res, "-S", gen_res]
    for d in res_dirs[1:]:
        cmd += ["-S", d]
    assets = os.path.join(root, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", r_out, "-F", os.path.join(target, "resources.ap_")]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stderr)
        sys.exit(r.returncode)
    # One R holds every id; each other package's R extends it, so that R.type.name resolves there too,
    # both in source and in the AARs' bytecode (field look-up goes through the superclasses).
    app_r = os.path.join(r_out, "com", "qualerex", "chatplay", "R.java")
    s = read(app_r).replace("public static final class", "public static class").replace("public final class R", "public class R")
    write(app_r, s)
    types = re.findall(r"public static class (\w+)", s)
    for pkg in sorted(set(packages) - {"com.qualerex.chatplay"}):
        body = "".join("    public static final class %s extends com.qualerex.chatplay.R.%s {}\n" % (t, t) for t in types)
        write(os.path.join(r_out, *pkg.split("."), "R.java"),
              "package %s;\n\npublic final class R extends com.qualerex.chatplay.R {\n%s}\n" % (pkg, body))


main()
