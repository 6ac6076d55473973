#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), after
# maven-dependency-plugin:copy-dependencies has put every AAR (direct and
# transitive) into target/aars/main (the app's, compile scope) and
# target/aars/test (test/runtime scope, e.g. androidx.test:monitor).
#
#  1. unpacks each AAR into target/aar/<group.artifact-version>/ and its
#     classes.jar (+ libs/*.jar) into target/classes (main AARs: kotlinc, javac
#     and surefire see them) or target/test-classes (test AARs: surefire sees them);
#  2. runs aapt once over src/main/res plus every main AAR's res/, writing
#     R.java for the app package and for every AAR package that uses an R
#     (target/generated-sources/r) and a resource APK (target/resources.ap_);
#  3. writes target/test-classes/com/android/tools/test_config.properties so
#     Robolectric loads the app's resources, manifest and assets.
#
# Usage: bash scripts/prepare-android.sh <project basedir>
set -euo pipefail

BASEDIR=$(cd "${1:-.}" && pwd)
cd "$BASEDIR"

MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
APP_RES="$BASEDIR/src/main/res"
APP_ASSETS="$BASEDIR/src/main/assets"
T="$BASEDIR/target"
MAIN_AARS="$T/aars/main"            # filled by copy-dependencies (copy-main-aars)
TEST_AARS="$T/aars/test"            # filled by copy-dependencies (copy-test-aars)
EXPLODED="$T/aar"                   # one folder per AAR
CLASSES="$T/classes"                # kotlinc/javac output dir: on every class path
TEST_CLASSES="$T/test-classes"      # on the test class path
GEN="$T/generated-sources/r"        # R.java files (a source root through build-helper)
ASSETS="$T/merged-assets"
APK="$T/resources.ap_"
TEST_CONFIG="$TEST_CLASSES/com/android/tools/test_config.properties"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

# --- tools: Debian's aapt (v10) and framework-res.apk (API 29) -------------
if ! command -v "$AAPT" >/dev/null 2>&1 || [ ! -f "$FRAMEWORK_RES" ] || ! command -v unzip >/dev/null 2>&1; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null 2>&1; then
    echo "[prepare-android] installing aapt, android-framework-res and unzip with apt-get"
    export DEBIAN_FRONTEND=noninteractive
    apt-get update -qq >/dev/null
    apt-get install -y -qq --no-install-recommends aapt android-framework-res unzip >/dev/null
  else
    echo "[prepare-android] need aapt, unzip and $FRAMEWORK_RES: apt-get install -y aapt android-framework-res unzip" >&2
    exit 1
  fi
fi

# an attribute of a manifest's <manifest> tag (attributes may sit on their own lines)
manifest_attr() {
  tr '\n\r\t' '   ' < "$1" | grep -o '<manifest[^>]*>' | head -n1 \
    | grep -o "[[:space:]]$2=\"[^\"]*\"" | head -n1 | sed 's/^[^"]*"\(.*\)"$/\1/' || true
}
manifest_package() { manifest_attr "$1" package; }

APP_PACKAGE=$(manifest_package "$MANIFEST")
[ -n "$APP_PACKAGE" ] || { echo "[prepare-android] no package in $MANIFEST" >&2; exit 1; }

rm -rf "$EXPLODED" "$GEN" "$ASSETS"
mkdir -p "$EXPLODED" "$GEN" "$ASSETS" "$CLASSES" "$(dirname "$TEST_CONFIG")"
shopt -s nullglob

res_args=(-S "$APP_RES")   # aapt: the first -S wins a conflict, so the app's res comes first
packages=()
count=0
if [ -d "$APP_ASSETS" ]; then cp -R "$APP_ASSETS"/. "$ASSETS"/; fi

# unpack <aar> <classes destination> <main|test>
unpack() {
  local aar=$1 dest=$2 kind=$3 name dir jar pkg
  name=$(basename "$aar" .aar)
  dir="$EXPLODED/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$dest"; fi
  done
  count=$((count + 1))
  if [ "$kind" != main ]; then return 0; fi
  if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f -print -quit)" ]; then
    res_args+=(-S "$dir/res")
  fi
  if [ -d "$dir/assets" ]; then cp -R "$dir/assets"/. "$ASSETS"/; fi
  # an R class for the AAR's package, if its classes use one (non-empty R.txt)
  if [ -s "$dir/R.txt" ]; then
    pkg=$(manifest_package "$dir/AndroidManifest.xml")
    if [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ]; then packages+=("$pkg"); fi
  fi
}

for aar in "$MAIN_AARS"/*.aar; do unpack "$aar" "$CLASSES" main; done
for aar in "$TEST_AARS"/*.aar; do unpack "$aar" "$TEST_CLASSES" test; done
# jar manifests and module descriptors from the unzipped jars mean nothing here
rm -f "$CLASSES/META-INF/MANIFEST.MF" "$CLASSES/module-info.class" \
      "$TEST_CLASSES/META-INF/MANIFEST.MF" "$TEST_CLASSES/module-info.class"

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

# --auto-add-overlay: library res may add names the app lacks;
# --extra-packages: the same R class is written for each library package.
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" \
  "${res_args[@]}" \
  -A "$ASSETS" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  ${extra:+--extra-packages "$extra"} \
  -F "$APK"

# Robolectric reads this from the test class path (the file AGP writes for includeAndroidResources)
cat > "$TEST_CONFIG" <<EOF
android_resource_apk=$APK
android_merged_manifest=$MANIFEST
android_merged_assets=$ASSETS
android_custom_package=$APP_PACKAGE
EOF

echo "[prepare-android] $count AARs unpacked; R.java for $APP_PACKAGE${extra:+:$extra}; $(basename "$APK") and test_config.properties written"
