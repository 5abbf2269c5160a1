#!/usr/bin/env python3
"""Unpacks the library AARs and compiles the Android resources with Debian's aapt.

Run by the Maven build (generate-sources). It
- unzips each AAR in target/aars: classes.jar and libs/*.jar into target/aar-classes (the class path
  that kotlinc, javac and surefire add), res/ into target/aar/<name>/res;
- patches three things in those copies that aapt 1 rejects;
- runs aapt over the app's res (first, so it wins), stubs/res and every AAR's res, writing the R
  classes of the app and of each library into target/generated-sources/r and the resource apk
  target/app-res.apk;
- points Robolectric at that apk (target/test-classes/com/android/tools/test_config.properties).
"""
import filecmp, glob, io, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def unpack(aar, out_dir, classes_dir):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name.endswith('.jar') and (name == 'classes.jar' or name.startswith('libs/')):
                with zipfile.ZipFile(io.BytesIO(z.read(name))) as jar:
                    for entry in jar.namelist():
                        if not entry.endswith('/') and not entry.startswith('META-INF/versions/'):
                            jar.extract(entry, classes_dir)
            elif name.startswith('res/') or name in ('AndroidManifest.xml', 'R.txt'):
                z.extract(name, out_dir)


def patch(res_dir):
    for path in glob.glob(os.path.join(res_dir, '**', '*.xml'), recursive=True):
        with open(path, encoding='utf-8') as f:
            text = f.read()
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        new = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', new)
        new = re.sub(r'(<attr name="android:[^"]+") format="[^"]*"', r'\1', new)
        if os.sep + 'layout' in path:
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(new)


def main(base):
    target = os.path.join(base, 'target')
    classes_dir = os.path.join(target, 'aar-classes')
    res_args, packages = [], []
    for aar in sorted(glob.glob(os.path.join(target, 'aars', '*.aar'))):
        out_dir = os.path.join(target, 'aar', os.path.basename(aar)[:-4])
        res = os.path.join(out_dir, 'res')
        if not os.path.isdir(out_dir):  # unpacked once per AAR version
            unpack(aar, out_dir, classes_dir)
            if os.path.isdir(res):
                patch(res)
        if os.path.isdir(res):
            res_args += ['-S', res]
        r_txt = os.path.join(out_dir, 'R.txt')
        if os.path.isfile(r_txt) and os.path.getsize(r_txt) > 0:
            with open(os.path.join(out_dir, 'AndroidManifest.xml'), encoding='utf-8') as f:
                packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    # the stand-ins in stubs/ read their own R, as the libraries they replace do
    packages += ['com.allen.library', 'com.hjq.bar']
    gen = os.path.join(target, 'generated-sources', 'r')
    fresh = os.path.join(target, 'aapt-r')
    os.makedirs(fresh, exist_ok=True)
    apk = os.path.join(target, 'app-res.apk')
    subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay',
                    '-M', os.path.join(base, 'src', 'main', 'AndroidManifest.xml'),
                    '-S', os.path.join(base, 'src', 'main', 'res'),
                    '-S', os.path.join(base, 'stubs', 'res')] + res_args +
                   ['-I', FRAMEWORK, '-J', fresh, '--extra-packages', ':'.join(sorted(set(packages))),
                    '-F', apk], check=True)
    # R.java files are replaced only when they change, so an unchanged build skips kotlinc
    for path in glob.glob(os.path.join(fresh, '**', 'R.java'), recursive=True):
        dest = os.path.join(gen, os.path.relpath(path, fresh))
        if not os.path.isfile(dest) or not filecmp.cmp(path, dest, shallow=False):
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copyfile(path, dest)
    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % apk)


if __name__ == '__main__':
    main(os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.'))
