#!/usr/bin/env bash
# Packages the app's manifest and res together with every AAR's res (extracted by android-libs) with
# Debian's aapt into TARGET/aapt/resources.ap_, writes R.java for each AAR package into TARGET/aapt/gen
# (the app keeps its committed com/dorlanor/R.java, whose ids res/values/public.xml pins), and writes
# com/android/tools/test_config.properties for Robolectric.
# Called by Maven (exec-maven-plugin, generate-sources): aapt-package.sh <src/main> <aar-res dir> <target>
set -euo pipefail
MAIN=$1; AARS=$2; TARGET=$3
OUT=$TARGET/aapt
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FRAMEWORK ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }
rm -rf "$OUT"; mkdir -p "$OUT/libs" "$OUT/gen"
SARGS=(); PKGS=()
for lib in "$AARS"/*/; do
  name=$(basename "$lib")
  [ -d "$lib/res" ] && [ -n "$(ls -A "$lib/res")" ] || continue
  d=$OUT/libs/$name; cp -r "$lib" "$d"
  # aapt2 syntax that Debian's aapt (v1) rejects: <id name="x"/> -> <item type="id" name="x"/>
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  # framework-res.apk here is API 29: drop attributes it lacks (android:lStar is API 31)
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -E '/<attr name="android:lStar"[[:space:]]*\/>/d' {} +
  SARGS+=(-S "$d/res")
  PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
echo "aapt: app res + ${#PKGS[@]} AAR res dirs"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MAIN/AndroidManifest.xml" -S "$MAIN/res" "${SARGS[@]}" \
  -I $FRAMEWORK -J "$OUT/gen" --extra-packages "$EXTRA" -F "$OUT/resources.ap_"
# the committed R.java is the app's R
rm -f "$OUT/gen/com/dorlanor/R.java"
# keep R.styleable.ColorStateListItem_android_lStar (read by androidx.core) as an alias of ..._lStar
find "$OUT/gen" -name R.java -exec sed -i -E 's#^(\s*)public static final int ColorStateListItem_lStar *= *([0-9]+);#&\n\1public static final int ColorStateListItem_android_lStar = \2;#' {} +
mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(realpath "$MAIN/AndroidManifest.xml")
android_resource_apk=$(realpath "$OUT/resources.ap_")
android_custom_package=com.dorlanor
PROPS
