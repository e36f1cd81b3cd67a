#!/usr/bin/env bash
# Usage: android-prep.sh <target-dir>
# 1. unzips target/aar-files/{main,test}/*.aar into target/aars/{main,test}/<name>/
# 2. extracts each AAR's classes.jar and libs/*.jar into target/classes (main) or target/test-classes (test)
# 3. runs aapt: R.java for the app and every AAR package that has resources, and target/resources.ap_
set -euo pipefail
OUT="$1"; BASE="$(cd "$(dirname "$0")/../.." && pwd)"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
for scope in main test; do
  classes="$OUT/classes"; [ "$scope" = test ] && classes="$OUT/test-classes"
  mkdir -p "$classes" "$OUT/aars/$scope"
  for aar in "$OUT/aar-files/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d="$OUT/aars/$scope/$(basename "$aar" .aar)"
    if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        if [ -e "$j" ]; then unzip -qq -n "$j" -d "$classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
      done
    fi
  done
done
args=(); pkgs=()
for d in "$OUT"/aars/main/*/; do
  d="${d%/}"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    args+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
# assets: src/main/assets + each AAR's assets/ + assets/ shipped inside jars (unpacked to target/jar-assets)
rm -rf "$OUT/assets"; mkdir -p "$OUT/assets"
for a in "$OUT"/jar-assets/assets "$OUT"/aars/main/*/assets "$BASE/src/main/assets"; do
  if [ -d "$a" ]; then cp -r "$a"/. "$OUT/assets"/; fi
done
mkdir -p "$OUT/generated-sources/r"
cmd=(aapt package -f -m --auto-add-overlay
     -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${args[@]}"
     --extra-packages "$extra"
     -A "$OUT/assets" -I "$FRAMEWORK" -J "$OUT/generated-sources/r" -F "$OUT/resources.ap_")
echo "${cmd[*]}" > "$OUT/aapt-command.txt"
"${cmd[@]}"
