#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts each AAR's classes on the class path
# (target/classes) and runs Debian's aapt over the app's res/ and every AAR's res/, which makes the
# resource apk Robolectric loads (target/app.ap_) and the R classes of the app and its libraries.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aar-res $T/generated-sources/r

if [ ! -f $T/aars.stamp ] || [ -n "$(find $T/aars -newer $T/aars.stamp -name '*.aar' | head -1)" ]; then
  rm -rf $T/aar-res && mkdir -p $T/aar-res
  for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    tmp=$(mktemp -d)
    unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$tmp" 2>/dev/null || true
    for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -q -o "$jar" -x 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null
      # same-named .kotlin_module files would overwrite each other: give each a unique name
      for m in $(unzip -Z1 "$jar" 'META-INF/*.kotlin_module' 2>/dev/null); do
        unzip -p "$jar" "$m" > "$T/classes/META-INF/${name}-$(basename "$jar" .jar)-$(basename "$m")"
      done
    done
    if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
      mkdir -p $T/aar-res/$name
      mv "$tmp/res" $T/aar-res/$name/res
      sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1 > $T/aar-res/$name/package
    fi
    rm -rf "$tmp"
  done
  # aapt v1 reads neither aapt2's <id name=".."/> nor attributes newer than its API 29 framework
  find $T/aar-res -name '*.xml' -print0 | xargs -0 sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#\s(android|app):lStar="[^"]*"##g' -e 's#<attr name="android:lStar"\s*/>##g' \
    -e 's#<item name="android:lStar">[^<]*</item>##g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g'
  # aapt v1 wants ids declared before a layout refers to them
  find $T/aar-res -path '*/layout*/*.xml' -print0 | xargs -0 sed -i 's#"@id/#"@+id/#g'
  touch $T/aars.stamp
fi

args=()
for d in $T/aar-res/*/; do args+=(-S "$d/res"); done
pkgs=$(cat $T/aar-res/*/package | sort -u | grep -v '^com.zenlano.parklane$' | paste -sd: -)
aapt package -f --auto-add-overlay --non-constant-id -I $FW -M src/main/AndroidManifest.xml \
  -S src/main/res "${args[@]}" --extra-packages "$pkgs" -m -J $T/generated-sources/r -F $T/app.ap_
