#!/usr/bin/env bash
# generate-sources step (exec-maven-plugin), after copy-dependencies put all AARs in target/aar-deps:
# AAR classes.jar -> target/classes (on every class path); app + AAR res -> aapt v1 ->
# target/aapt/resources.ap_ + R.java (app and each AAR with an R.txt); Robolectric's test_config.
set -euo pipefail
cd "$1"                                              # project basedir
T=target
rm -rf "$T/aar" "$T/aapt" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/aapt" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
res=(); pkgs=()
for aar in "$T"/aar-deps/*.aar; do
  d="$T/aar/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # AAR resources are written for aapt2; rewrite three aapt2-only forms for aapt v1
    find "$d/res" -path '*/values*/*.xml' -exec perl -pi -e '
      s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;        # <id name=".."/>
      s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g;  # android: attr given a format
      s{<attr name="(android:[^"]+)" format="[^"]*"}{<attr name="$1"}g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' \
      -exec perl -pi -e 's{"\@id/}{"\@+id/}g' {} +                       # ids used before declared
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then                          # the AAR's code uses its own R class
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
assets=(); if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)" \
  -F "$T/aapt/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/aapt/resources.ap_
EOF
