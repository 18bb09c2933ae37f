#!/usr/bin/env bash
# Build step (run by Maven): puts the classes of each AAR dependency on the class paths and links
# the app's resources with those of the AARs through Debian's aapt, which writes R and resources.ap_.
set -e
target=$1
rdir=$2
base=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$target/classes" "$target/test-classes" "$rdir"
res=()
pkgs=()
for aar in "$target"/aars/main/*.aar; do
  dir="$target/aar/$(basename "$aar" .aar)"
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$target/classes"; fi
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
for aar in "$target"/aars/test/*.aar; do
  if [ -f "$target/aars/main/$(basename "$aar")" ]; then continue; fi
  unzip -p "$aar" classes.jar > "$target/test-aar.jar"
  unzip -qo "$target/test-aar.jar" -d "$target/test-classes"
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$rdir" -F "$target/resources.ap_" > "$target/aapt.log" 2>&1 || { cat "$target/aapt.log"; exit 1; }
