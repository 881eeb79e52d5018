#!/usr/bin/env python3
"""Packs the app's resources with Debian's aapt (v1), run by Maven in generate-sources.

Unpacks each AAR in target/aar: its classes go into target/classes, its res/ becomes an overlay
(rewritten where aapt v1 can't read aapt2 syntax). aapt then writes the R classes of the app and
of every library package, and target/app.ap_ holding the resources and assets that Robolectric
loads through com/android/tools/test_config.properties. It also makes target/stand-in.p12, the stand-in
config server's TLS key for the host of ApiConfig.baseUrl, which the tests trust.
"""
import glob, io, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")


def rewrite_values(path):
    with open(path, encoding="utf-8") as f:
        text = f.read()
    new = re.sub(r"<id name=(\"[^\"]*\")\s*/>", r'<item type="id" name=\1/>', text)
    new = re.sub(r"<attr [^>]*name=\"android:[^>]*>",
                 lambda m: re.sub(r"\s+format=\"[^\"]*\"", "", m.group(0)), new)
    if new != text:
        with open(path, "w", encoding="utf-8") as f:
            f.write(new)


def unpack(aar, classes, res_root):
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        package = re.search(rb'package="([^"]+)"', z.read("AndroidManifest.xml")).group(1).decode()
        for entry in z.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                with zipfile.ZipFile(io.BytesIO(z.read(entry))) as j:
                    j.extractall(classes, [e for e in j.namelist() if not e.startswith("META-INF/")])
        res = [e for e in z.namelist() if e.startswith("res/") and not e.endswith("/")]
        if not res:
            return package, None
        target = os.path.join(res_root, name)
        z.extractall(target, res)
    for values in glob.glob(os.path.join(target, "res", "values*", "*.xml")):
        rewrite_values(values)
    return package, os.path.join(target, "res")


def main():
    classes = os.path.join(T, "classes")
    res_root = os.path.join(T, "aar-res")
    shutil.rmtree(res_root, ignore_errors=True)
    packages, overlays = [], []
    for aar in sorted(glob.glob(os.path.join(T, "aar", "*.aar"))):
        package, res = unpack(aar, classes, res_root)
        packages.append(package)
        if res:
            overlays.append(res)
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(T, "app.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "--no-crunch",
           "-M", MANIFEST, "-I", FRAMEWORK, "-J", gen, "-F", apk,
           "-A", os.path.join(ROOT, "src/main/assets"), "-S", os.path.join(ROOT, "src/main/res"),
           "--extra-packages", ":".join(sorted(set(packages) - {"com.no.fan.nao"}))]
    for res in overlays:
        cmd += ["-S", res]
    # aapt v1 wants an id declared before a library layout refers to it with @id.
    ids = set()
    for layout in glob.glob(os.path.join(res_root, "*", "res", "layout*", "*.xml")):
        with open(layout, encoding="utf-8") as f:
            ids.update(re.findall(r"@\+id/([\w.]+)", f.read()))
    os.makedirs(os.path.join(res_root, "ids", "res", "values"))
    with open(os.path.join(res_root, "ids", "res", "values", "ids.xml"), "w") as f:
        f.write("<resources>\n%s</resources>\n" % "".join(
            '<item type="id" name="%s"/>\n' % i for i in sorted(ids)))
    cmd += ["-S", os.path.join(res_root, "ids", "res")]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stderr)
        sys.exit(result.returncode)
    config = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.no.fan.nao\n"
                % (MANIFEST, apk))
    key = os.path.join(T, "stand-in.p12")
    if not os.path.exists(key):
        with open(os.path.join(ROOT, "src/main/java/com/no/fan/nao/entity/ApiConfig.java"), encoding="utf-8") as f:
            host = re.search(r'baseUrl = "https://([^/:"]+)', f.read()).group(1)
        san = ("ip:" if re.fullmatch(r"[\d.]+", host) else "dns:") + host
        subprocess.run(["keytool", "-genkeypair", "-keystore", key, "-storetype", "PKCS12", "-storepass", "stand-in",
                        "-alias", "stand-in", "-keyalg", "RSA", "-dname", "CN=" + host, "-ext", "san=" + san,
                        "-validity", "3650"], check=True, capture_output=True)


if __name__ == "__main__":
    main()
