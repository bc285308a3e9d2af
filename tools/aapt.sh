#!/bin/sh
# Build step run by Maven (pom.xml, generate-sources): unpacks each AAR that copy-dependencies put
# in target/aars into its own folder, puts its classes into target/classes, and links the app's
# resources with the AARs' resources through Debian's aapt into R and target/resources.ap_.
# It also writes the test_config.properties that lets Robolectric find the manifest and the apk.
# $1: the framework-res.apk to link against.
set -e
cd "$(dirname "$0")/.."
ROOT=$PWD
T=$ROOT/target
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
RES="-S src/main/res"
PACKAGES=""
for aar in "$T"/aars/*/*.aar; do
    dir=$(dirname "$aar")
    (cd "$dir" && jar xf "$aar")
    if [ -f "$dir/classes.jar" ]; then
        (cd "$T/classes" && jar xf "$dir/classes.jar")
    fi
    if [ -d "$dir/res" ]; then
        RES="$RES -S $dir/res"
        PACKAGES="$PACKAGES:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    fi
done
aapt package -f -m --auto-add-overlay -I "$1" -M src/main/AndroidManifest.xml $RES \
    --extra-packages "${PACKAGES#:}" -J "$T/generated-sources/r" -F "$T/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
    "$ROOT/src/main/AndroidManifest.xml" "$T/resources.ap_" \
    > "$T/test-classes/com/android/tools/test_config.properties"
