#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars, compiles the app's and the AARs' resources
# with Debian's aapt (v1) into target/resources.ap_ and R classes, and writes Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-res" "$T/app-res" "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/test-classes" "$T/aar-res" "$T/app-res" "$T/generated-sources/r" "$T/assets"

unpack_jars() { # aar, destination
  local tmp; tmp=$(mktemp -d "$T/aar.XXXX")
  unzip -q -o "$1" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/versions/*' 'module-info.class' 2>/dev/null || true
  done
  rm -rf "$tmp"
}

S_ARGS=() ; PACKAGES=()
for aar in "$T"/aars/main/*.aar; do
  name=$(basename "$aar" .aar)
  unpack_jars "$aar" "$T/classes"
  dir="$T/aar-res/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PACKAGES+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 rejects some aapt2-only syntax in library resources
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
    find "$dir/res" -name '*.xml' -path '*layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    S_ARGS+=(-S "$dir/res")
  fi
done
for aar in "$T"/aars/test/*.aar; do
  [ -f "$T/aars/main/$(basename "$aar")" ] || unpack_jars "$aar" "$T/test-classes"
done

# the app's own resources: navigation graphs go in as xml resources
cp -r src/main/res/. "$T/app-res/"
if [ -d "$T/app-res/navigation" ]; then
  mkdir -p "$T/app-res/xml"
  for f in "$T/app-res/navigation"/*.xml; do [ -f "$f" ] && mv "$f" "$T/app-res/xml/"; done
  rm -rf "$T/app-res/navigation"
fi
grep -rl '@navigation/' "$T/app-res" | xargs -r sed -i 's#@navigation/#@xml/#g' || true
if [ -d src/main/assets ]; then cp -r src/main/assets/. "$T/assets/"; fi

EXTRA=$(printf '%s\n' "${PACKAGES[@]}" | sort -u | grep -v '^com.briralio.yunyubizhiapp$' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S "$T/app-res" "${S_ARGS[@]}" -A "$T/assets" \
  -I "$FRAMEWORK" --extra-packages "$EXTRA" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/assets
android_custom_package=com.briralio.yunyubizhiapp
PROPS
