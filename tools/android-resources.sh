#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (their classes onto the class path, their res for aapt),
# then makes R and the resource package with Debian's aapt, and tells Robolectric where they are.
# Usage: android-resources.sh <framework-res.apk>
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=$1
rm -rf "$T/aar-unpacked" "$T/generated-sources/r"
mkdir -p "$T/aar-unpacked" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
res_args=()
packages=()
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar-unpacked/$name"
    unzip -q -o "$aar" -d "$dir"
    # Test-only AARs (androidx.test) go onto the test class path, the others onto the main one.
    case "$name" in monitor-*) dest="$T/test-classes" ;; *) dest="$T/classes" ;; esac
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$dest"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
# The TUIChat holder reads its layout through R of its own package, and the stand-ins in stubs/ read their
# attributes (stubs/res) through R of theirs.
packages+=(com.tencent.qcloud.tuikit.tuichat com.donkingliang.labels)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res -S stubs/res "${res_args[@]}" "${assets[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_"
{
    echo "android_resource_apk=$T/resources.ap_"
    echo "android_merged_manifest=$PWD/src/main/AndroidManifest.xml"
    [ -d src/main/assets ] && echo "android_merged_assets=$PWD/src/main/assets"
    true
} > "$T/test-classes/com/android/tools/test_config.properties"
