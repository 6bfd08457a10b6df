#!/usr/bin/env bash
# What the Android build does before javac, for Maven: each AAR's classes go where the app's own
# classes go (as they would go into its dex; androidx.test's to the test classes), and Debian's aapt
# makes R, for the app and for each library package, from the manifest, src/main/res and the AARs' res/.
# Usage: build/android.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1 framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
gen="$target/generated-sources/r"
rm -rf "$gen" "$target/aar-res"
mkdir -p "$target/classes" "$target/test-classes" "$gen" "$target/aar-res"
res=() pkgs=()
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar-res/$name"
  unzip -q -o "$aar" -d "$dir"
  out="$target/classes"
  case $name in monitor-*|espresso-*) out="$target/test-classes" ;; esac
  if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$out"; fi
  if [ -d "$dir/res" ]; then
    # aapt2's <id name=".."/> is <item type="id" name=".."/> to this aapt
    find "$dir/res" -path '*/values*/*.xml' -exec \
      sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$dir/res")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" -J "$gen" \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" \
  -I "$framework" -F "$target/resources.ap_"
