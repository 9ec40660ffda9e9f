#!/usr/bin/env bash
# Unpacks each AAR of target/aars into target/aar/NAME, its classes.jar and libs/*.jar into
# target/classes; then runs Debian's aapt over the app's res and every library res: writes
# com.welvador.R and the library R classes into target/generated-sources/r, and the resource
# package that Robolectric loads (target/resources.ap_).
set -eu
cd "$(dirname "$0")/../.."
mkdir -p target/classes target/aar
for aar in target/aars/*.aar; do
  dir=target/aar/$(basename "$aar" .aar)
  [ "$dir" -nt "$aar" ] && continue
  rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d target/classes
  done
  # aapt 1 knows ids only in the <item type="id"> form
  find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"( */>|></id>)#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
  touch "$dir"
done
out=target/generated-sources/r
rm -rf "$out" && mkdir -p "$out"
args=() pkgs=()
for lib in target/aar/*/; do
  [ -d "$lib/res" ] || continue
  args+=(-S "$lib/res")
  pkg=$(grep -o 'package="[^"]*"' "$lib/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out" ${extra:+--extra-packages "$extra"} -F target/resources.ap_
