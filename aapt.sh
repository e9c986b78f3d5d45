#!/bin/sh
# Android's part of the build, run by Maven after copy-dependencies has put the AARs in target/aar:
# unpacks them, puts their classes on the classpath, builds R and the resource APK with Debian's
# aapt, and tells Robolectric where they are. $1 is react-native-splash-screen's android/src/main.
set -e
cd "$(dirname "$0")/target"
mkdir -p classes gen aar-unpacked test-classes/com/android/tools
# The splash library's refs.xml only points layout/launch_screen at itself, for the app to fill;
# aapt v1 would keep that alias over the app's layout.
rm -rf splash-res && cp -r "$1/res" splash-res && rm splash-res/values/refs.xml
res="-S ../src/main/res -S splash-res"
pkgs=org.devio.rn.splashscreen
for aar in aar/*.aar; do
    dir=aar-unpacked/$(basename "$aar" .aar)
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
    if [ -d "$dir/res" ]; then
        # aapt v1 does not read <id name="…"/> in values files.
        find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's|<id name=|<item type="id" name=|g' {} +
        res="$res -S $dir/res"
    fi
    [ -s "$dir/R.txt" ] && pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" -J gen -F app.apk
cat > test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/../src/main/AndroidManifest.xml
android_resource_apk=$PWD/app.apk
android_custom_package=cn.evnoria
END
