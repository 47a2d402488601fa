#!/bin/bash
# Maven puts no AAR on a class path: this puts the classes of every unpacked AAR in target/classes,
# which both compilers and the tests read. Then it links the app's res/ with every AAR's res/
# through Debian's aapt: R.java for the app and each library package, the resource apk that
# Robolectric loads, and the test config that points Robolectric at them. Run by Maven
# (generate-sources) from the project folder.
set -e
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf $target/aar-res $target/generated-sources/r
mkdir -p $target/aapt $target/aar-res $target/generated-sources/r $target/test-classes/com/android/tools $target/classes
args=(-S src/main/res)
packages=()
for file in $target/aars/*.aar; do
    name=$(basename "$file" .aar)
    aar=$target/aars/$name
    rm -rf "$aar" && unzip -qo "$file" -d "$aar"
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$package" ] && packages+=("$package")
    for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $target/classes
    done
    [ -d "$aar/res" ] || continue
    cp -r "$aar/res" $target/aar-res/$name
    # aapt 1 reads neither <id name="x"/> nor android:lStar (unknown at framework-res's level).
    find $target/aar-res/$name -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#\s*android:lStar="[^"]*"##g' \
        -e '/name="android:lStar"/d' {} +
    args+=(-S $target/aar-res/$name)
done
extra=$(IFS=:; echo "${packages[*]}")
# framework-res's API level predates foregroundServiceType="specialUse": aapt links a copy without it.
sed 's/ android:foregroundServiceType="specialUse"//' src/main/AndroidManifest.xml > $target/aapt/AndroidManifest.xml
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M $target/aapt/AndroidManifest.xml -I $framework "${args[@]}" \
    -J $target/generated-sources/r --extra-packages "$extra" -A src/main/assets \
    -F $target/resources.ap_
cat > $target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=com.misatro.podroid
android_merged_assets=$PWD/src/main/assets
PROPS
