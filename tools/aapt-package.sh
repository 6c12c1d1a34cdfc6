#!/bin/bash
# Compile app + AAR resources with Debian aapt v1 against API 29 framework-res.
# Usage: aapt-package.sh <basedir> <app-package> [build-dir]
set -euo pipefail
BASE="$1"; APP_PKG="$2"
T="${3:-$BASE/target}"
AAR_DIR="$T/aar"
GEN="$T/generated-sources/r"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

# Unpack each AAR into target/aar/<group.artifact>/ and merge its classes into target/classes
rm -rf "$AAR_DIR"; mkdir -p "$AAR_DIR" "$T/classes"
for f in "$T"/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  mkdir -p "$AAR_DIR/$n"
  (cd "$AAR_DIR/$n" && jar xf "$f")
  for j in "$AAR_DIR/$n"/classes.jar "$AAR_DIR/$n"/libs/*.jar; do
    [ -f "$j" ] && (cd "$T/classes" && jar xf "$j")
  done
done
rm -f "$T/classes/META-INF/MANIFEST.MF"

# Make AAPT2-era library resources digestible by aapt v1 (API 29 framework):
#  - <id name="x"/>                      -> <item type="id" name="x"/>
#  - <attr format="..." name="android:x"> -> <attr name="android:x">  (no redefining framework attrs)
#  - drop android:lStar (API 31 attr, used by core >= 1.7 color state lists)
find "$AAR_DIR" -path '*/res/*' -name '*.xml' -print0 | xargs -0 -r sed -i \
  -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="android:\([^"]*\)"#<attr name="android:\1"#g' \
  -e 's#<attr name="android:\([^"]*\)" format="[^"]*"#<attr name="android:\1"#g' \
  -e 's#[[:space:]]android:lStar="[^"]*"##g' \
  -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' \
  -e 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g'
#  - drop resource dirs qualified for API >= 30 (they reference framework resources unknown to API 29 framework-res)
find "$AAR_DIR" -mindepth 3 -maxdepth 3 -type d -path '*/res/*' -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
#  - aapt2 allows forward "@id/x" refs in layouts; aapt v1 needs "@+id/x"
find "$AAR_DIR" -path '*/res/*' -name '*.xml' -not -path '*/res/values*' -print0 | xargs -0 -r sed -i \
  -e 's#"@id/#"@+id/#g'

res_args=(-S "$BASE/src/main/res")
pkgs=()
for d in "$AAR_DIR"/*/; do
  d="${d%/}"
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  # R class needed for every library that has resources (non-empty R.txt)
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && pkgs+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  --extra-packages "$extra" \
  -F "$T/resources.ap_"
