#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), after tools/Jetify.java and after
# maven-dependency-plugin has copied the AARs of the graph into target/aar-files/main (compile+runtime)
# and target/aar-files/all (main + test-only).
#  1. unzips each AAR to target/aar/{main,test}/<group>.<artifact>-<version>/ and puts its classes.jar (and libs/*.jar) into target/classes (main) or target/test-classes (test-only AARs);
#  2. runs Debian's aapt over src/main/res plus every AAR's res/ to make R.java for the app and
#     for each library package, and a resource APK (resources.arsc + binary manifest + assets);
#  3. writes com/android/tools/test_config.properties, which tells Robolectric where that APK is.
set -euo pipefail
BASE=${1:?basedir}; OUT=${2:?build dir}; EXTRA_R_PACKAGES=${3:-}  # colon-separated, optional
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

# $1 = main|test, $2 = class output dir; main = compile+runtime AARs, test = AARs only the tests use
unpack_aars() {
  local f name d j
  rm -rf "$OUT/aar/$1"; mkdir -p "$OUT/aar/$1" "$2"
  for f in "$OUT"/aar-files/all/*.aar; do
    [ -f "$f" ] || continue
    name=$(basename "$f" .aar)
    if [ -f "$OUT/aar-files/main/$name.aar" ]; then [ "$1" = main ] || continue; else [ "$1" = test ] || continue; fi
    d="$OUT/aar/$1/$name"
    unzip -q -o "$f" -d "$d"
    # aapt2 shorthand that Debian's aapt (v1) rejects: <id name="x"/> -> <item type="id" name="x"/>
    if [ -d "$d/res" ]; then
      # android:lStar is API 31, Debian's framework-res.apk is API 29: keep the R field name
      # (ColorStateListItem_android_lStar, read by androidx.core) via a same-named app attr
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' {} +
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
    done
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
unpack_aars main "$OUT/classes"
unpack_aars test "$OUT/test-classes"

res_args=(-S "$BASE/src/main/res")
pkgs=()
for aar in "$OUT"/aar/main/*/; do
  if [ -d "${aar}res" ] && [ -n "$(ls -A "${aar}res")" ]; then res_args+=(-S "${aar}res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${aar}AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
# more packages that code expects an R class in (same ids as the app's R)
if [ -n "$EXTRA_R_PACKAGES" ]; then IFS=: read -r -a extra <<<"$EXTRA_R_PACKAGES"; pkgs+=("${extra[@]}"); fi
asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")

GEN=$OUT/generated-sources/aapt
APK=$OUT/robolectric/resources.ap_
rm -rf "$GEN"; mkdir -p "$GEN" "$(dirname "$APK")"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" ${pkgs:+--extra-packages "$(IFS=:; echo "${pkgs[*]}")"} \
  -F "$APK"

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$app_pkg
PROPS
