#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources). Turns the AARs that
# maven-dependency-plugin copied into target/aar{,-test} into class files on the
# class path, R classes (app + every library package that has symbols) and a
# resources apk (binary resources, linked against Debian's API 29 framework), and
# writes Robolectric's com/android/tools/test_config.properties.
set -euo pipefail; shopt -s nullglob
T=$PWD/target; FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$PWD/src/main/AndroidManifest.xml
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$FW" ]; then
  echo "aapt.sh: needs Debian's aapt, android-framework-res and unzip:" \
       "apt-get install -y aapt android-framework-res unzip" >&2; exit 1
fi
explode() { # $1 = dir of .aar files, $2 = class output dir
  for aar in "$1"/*.aar; do
    d=${aar%.aar}; rm -rf "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do  # nullglob: no libs, no loop
      unzip -qo "$j" -d "$2"
    done
  done
}
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aapt"
explode "$T/aar" "$T/classes"
explode "$T/aar-test" "$T/test-classes"
RES=(-S "$PWD/src/main/res"); declare -A LIBS  # package -> its AARs' R.txt files
for d in "$T"/aar/*/; do
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then RES+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -s "$d/R.txt" ]; then LIBS[$p]+=" $d/R.txt"; fi  # empty R.txt: code uses no R
done
ASSETS=(); if [ -d "$PWD/src/main/assets" ]; then ASSETS=(-A "$PWD/src/main/assets"); fi  # the app's data files
aapt package -f -m --auto-add-overlay -M "$MANIFEST" -I "$FW" "${RES[@]}" "${ASSETS[@]}" \
  -J "$T/generated-sources/r" --output-text-symbols "$T/aapt" -F "$T/aapt/resources.ap_"
for p in "${!LIBS[@]}"; do  # library R: the library's symbols with the app's final ids
  mkdir -p "$T/generated-sources/r/${p//.//}"
  awk -v pkg="$p" 'NR==FNR { v[$2" "$3]=substr($0, length($1 $2 $3) + 4); next }
    !seen[$2" "$3]++ && ($2" "$3) in v { f[$2]=f[$2] "    public static final " $1 " " $3 " = " v[$2" "$3] ";\n" }
    END { print "package " pkg ";\npublic final class R {"; for (t in f) print "  public static final class " t " {\n" f[t] "  }"; print "}" }' \
    "$T/aapt/R.txt" ${LIBS[$p]} > "$T/generated-sources/r/${p//.//}/R.java"
done
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/aapt/resources.ap_
android_custom_package=com.ixdatro.ystxshop
PROPS
