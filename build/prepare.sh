#!/usr/bin/env bash
# Puts each unpacked AAR's classes.jar on the class path and makes R and the resource package with aapt.
# Run by Maven (exec-maven-plugin, generate-sources) from the project root.
set -euo pipefail
cd "$(dirname "$0")/.."
t=${1:-target}
mkdir -p $t/classes $t/test-classes $t/generated-sources/r $t/aar-res $t/aars
res_args=() packages=()
for file in $t/aar-files/*.aar; do
  name=$(basename "$file" .aar) aar=$t/aars/$name
  [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
  dest=$t/classes
  case "$name" in monitor|core-test) dest=$t/test-classes;; esac
  if [ -f "$aar/classes.jar" ] && [ ! -f "$t/aar-res/$name.unpacked" ]; then
    unzip -qo "$aar/classes.jar" -d "$dest"
    touch "$t/aar-res/$name.unpacked"
  fi
  [ "$dest" = $t/classes ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    # aapt v1 reads neither <id name=".."/> in values nor format= on android: attrs inside declare-styleable
    rm -rf "$t/aar-res/$name" && cp -r "$aar/res" "$t/aar-res/$name"
    find "$t/aar-res/$name" -path '*values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g' {} +
    res_args+=(-S "$t/aar-res/$name")
  fi
done
extra=$(IFS=:; echo "lib.page.core:${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F $t/resources.ap_ -J $t/generated-sources/r --extra-packages "$extra"
# Robolectric finds the resource package through this file on the class path
mkdir -p $t/classes/com/android/tools
cat > $t/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(realpath $t/resources.ap_)
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=lib.wordbit
PROPS
