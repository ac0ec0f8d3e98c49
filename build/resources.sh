#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path and makes R and the
# resource apk with Debian's aapt (skipped when nothing changed); writes Robolectric's config.
set -euo pipefail
T="$1"; B="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
S=(); P=()
for a in "$T"/aars/*.aar; do
  n=$(basename "$a" .aar); d="$T/aar/$n"
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"
    case "$n" in
      monitor-*|espresso-idling-resource-*) dest="$T/test-aar-classes" ;;
      *) dest="$T/aar-classes" ;;
    esac
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d "$dest" -x 'META-INF/*' 2>/dev/null || true; done
    touch "$d"
  fi
  case "$n" in monitor-*|espresso-idling-resource-*) continue ;; esac
  [ -d "$d/res" ] && S+=(-S "$d/res")
  P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
mkdir -p "$T/aar-classes" "$T/test-aar-classes"
cp -au "$T/aar-classes/." "$T/classes/"; cp -au "$T/test-aar-classes/." "$T/test-classes/"
AP="$T/resources.ap_"
if [ ! -f "$AP" ] || [ -n "$(find "$0" "$B/src/main/res" "$B/src/main/assets" "$B/src/main/AndroidManifest.xml" "$T/aars" -newer "$AP" -print -quit)" ]; then
  rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
  aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${S[@]}" -A "$B/src/main/assets" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" -F "$AP" \
    --extra-packages "$(IFS=:; echo "${P[*]}"):com.quatevo.leen_frame:com.king.zxing:com.syanpicker"
fi
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$AP
android_custom_package=com.elrenix.elrenix
PROPS
