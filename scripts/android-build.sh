#!/usr/bin/env bash
# Run by Maven at generate-sources (see pom.xml). It lays out what the compilers and Robolectric read:
# the sources (src/main/java and every stubs/<network>/ folder), the AARs' classes, R for the app
# and for every library package (Debian's aapt), the resource APK, and Robolectric's
# test_config.properties.
# Usage: android-build.sh <project dir>
set -euo pipefail
cd "$1"
T=target
rm -rf $T/src $T/aar-res
mkdir -p $T/src $T/aar-res $T/classes $T/test-classes/com/android/tools
cp -r src/main/java/. $T/src/
for s in stubs/*/; do cp -r "$s". $T/src/; done
res=(); pkgs=()
for f in $T/aars/*.aar; do
  n=$(basename "$f" .aar); a=$T/aars/$n
  rm -rf "$a"; unzip -qo "$f" -d "$a"
  if [ -f "$a/classes.jar" ]; then unzip -qo "$a/classes.jar" -d $T/classes -x 'META-INF/*'; fi
  if [ -d "$a/res" ] && [ -n "$(ls -A "$a/res")" ]; then
    # Debian's aapt is older than the AARs' resource format: three textual rewrites make it accept them.
    cp -r "$a/res" $T/aar-res/$n
    find $T/aar-res/$n -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    find $T/aar-res/$n -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S $T/aar-res/$n)
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$a/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/src -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" --non-constant-id
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=tA.stAeel.zentaDex\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
