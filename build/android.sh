#!/usr/bin/env bash
# Android part of the Maven build: unpacks the resolved AARs (classes into target/classes, test-only
# ones into target/test-classes) and links every resource set with Debian's aapt2 against
# framework-res.apk into target/resources.ap_ (read by Robolectric) and R classes for the app and
# for each library package.
set -euo pipefail
T=$1
B=$(cd "$(dirname "$0")/.." && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
A=$T/aar
mkdir -p "$T/classes" "$T/test-classes"

unpack() { # aar file, class folder
  local d=$A/$(basename "$1" .aar)
  unzip -q -o "$1" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -q -o "$j" -d "$2" -x 'META-INF/*' > /dev/null || true; }
  done
  return 0
}

tr ':' '\n' < "$T/aars.txt" | grep . > "$T/aars.lst"
if [ ! -f "$A/stamp" ] || [ "$T/aars.txt" -nt "$A/stamp" ]; then
  rm -rf "$A" && mkdir -p "$A"
  while read -r f; do unpack "$f" "$T/classes"; done < "$T/aars.lst"
  tr ':' '\n' < "$T/test-aars.txt" | grep . | grep -vxFf "$T/aars.lst" | while read -r f; do
    unpack "$f" "$T/test-classes"
  done
  touch "$A/stamp"
fi

# Libraries first (dependencies before dependents), then the stand-ins, then the app: later sets win.
rm -rf "$T/aapt" "$T/generated-sources/r" && mkdir -p "$T/aapt" "$T/generated-sources/r"
links=() pkgs=()
while read -r f; do
  d=$A/$(basename "$f" .aar)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o "$T/aapt/$(basename "$d").zip"
    links=("-R" "$T/aapt/$(basename "$d").zip" "${links[@]}")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done < "$T/aars.lst"
for r in "$B/stubs/res" "$B/src/main/res"; do
  n=$(basename "$(dirname "$r")")
  aapt2 compile --dir "$r" -o "$T/aapt/$n.zip"
  links+=("-R" "$T/aapt/$n.zip")
done
assets=()
[ -d "$B/src/main/assets" ] && assets=(-A "$B/src/main/assets")
aapt2 link -I "$FW" --manifest "$B/src/main/AndroidManifest.xml" --auto-add-overlay "${links[@]}" \
  "${assets[@]}" --java "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -o "$T/resources.ap_"
