#!/bin/bash
# Runs in Maven's generate-sources phase (pom.xml). Unpacks the classes.jar of every unpacked AAR
# into target/classes, which is on the compile and test class paths, runs Debian's aapt over src/main/res and each AAR's res/ to make the
# R classes and the resource apk, and writes the test_config.properties that Robolectric reads.
set -e
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
res_args=(-S src/main/res)
packages=()
mkdir -p $T/classes $T/aar $T/test-aar
for aar in $T/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    [ -d $T/aar/$name ] || unzip -qo "$aar" -d $T/aar/$name
done
for aar in $T/test-aar-files/*.aar; do
    [ -f $T/test-aar/classes.jar ] || unzip -qo "$aar" classes.jar -d $T/test-aar
done
for dir in $T/aar/*/; do
    name=$(basename "$dir")
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -f "$dir/AndroidManifest.xml" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && [ -d "$dir/res" ] && packages+=("$pkg")
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes
    done
done
mkdir -p $T/generated-sources/r
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" \
    -I $FRAMEWORK --extra-packages "$extra" \
    -J $T/generated-sources/r -F $T/resources.ap_
mkdir -p $T/generated-test-resources/com/android/tools
cat > $T/generated-test-resources/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.alvolor.me
PROPS
