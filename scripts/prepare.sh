#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs onto the class path, compiles the
# resources of the app and its libraries with Debian's aapt into target/resources.apk and R classes,
# and makes the Kotlin parcelize compiler plugin loadable by kotlin-maven-plugin.
# Usage: prepare.sh <build dir> <maven local repository>
set -euo pipefail
B=$1
REPO=$2
HERE=$(cd "$(dirname "$0")" && pwd)
ROOT=$(dirname "$HERE")
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
ANDROID_ALL=$REPO/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar
APP_PACKAGE=br.com.welvitor.agent
APP_PACKAGES=br.com.welvitor.agent.chat:br.com.welvitor.agent.core:br.com.welvitor.agent.sos:br.com.belrifen.selectiondialog

stamp=$B/prepare.stamp
newest=$(find "$ROOT/src/main/res" "$ROOT/src/main/AndroidManifest.xml" "$HERE" "$ROOT/pom.xml" -newer "$stamp" 2>/dev/null | head -1 || true)
if [[ -f $stamp && -z $newest ]]; then exit 0; fi

# 1. AARs: classes into target/classes (Robolectric's own into target/test-classes), res into target/aar/<name>/res
rm -rf "$B/aar" "$B/generated-sources/r"
mkdir -p "$B/aar" "$B/classes" "$B/test-classes" "$B/generated-sources/r" "$B/plugins"
for aar in "$B"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$B/aar/$name
  unzip -q -o "$aar" -d "$dir"
  case $name in monitor-*|espresso-*) dest=$B/test-classes ;; *) dest=$B/classes ;; esac
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [[ -f $jar ]]; then unzip -q -o "$jar" -d "$dest"; fi
  done
done

# 2. Rewrite library res that aapt v1 can't read (it was compiled for aapt2)
libres=()
while read -r _ name; do
  dir=$B/aar/$name
  [[ -d $dir/res ]] || continue
  perl "$HERE/aapt1-res.pl" "$dir/res"
  libres+=(-S "$dir/res")
done < <(for d in "$B"/aar/*/; do n=$(basename "$d"); [[ -d $d/res ]] && echo "$(wc -c < "$d/R.txt" 2>/dev/null || echo 0) $n"; done | sort -n)

# 3. Framework symbols of API 30+ that framework-res (API 29) lacks, as a second include package "android"
extras=$B/android-extras
if [[ ! -f $extras.apk ]]; then
  rm -rf "$extras"; mkdir -p "$extras/res/values"
  aapt dump resources "$FRAMEWORK" | grep -o 'spec resource 0x[0-9a-f]* android:[a-z^-]*/[^:]*' > "$extras/framework.txt"
  java "$HERE/FrameworkExtras.java" "$ANDROID_ALL" "$extras/framework.txt" "$extras/res/values"
  printf '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n' > "$extras/AndroidManifest.xml"
  aapt package -f -x -M "$extras/AndroidManifest.xml" -S "$extras/res" -I "$FRAMEWORK" -F "$extras.apk" > /dev/null 2>&1
fi

# 4. The app's resources, with the libraries' under them
libpkgs=$(for m in "$B"/aar/*/AndroidManifest.xml; do
  [[ -f $(dirname "$m")/R.txt ]] && grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2
done | sort -u | grep -vx "$APP_PACKAGE" | tr '\n' ':' | sed 's/:$//')
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$ROOT/src/main/AndroidManifest.xml" -I "$FRAMEWORK" -I "$extras.apk" \
  "${libres[@]}" -S "$ROOT/src/main/res" \
  -J "$B/generated-sources/r" --extra-packages "$APP_PACKAGES" \
  -F "$B/resources.apk" 2> "$B/aapt.log" || { grep -v -i 'warning' "$B/aapt.log" | head -60 >&2; exit 1; }

# 5. Library packages get thin R classes over the app's R (same ids)
appr=$B/generated-sources/r/${APP_PACKAGE//.//}/R.java
sed -i 's/public static final class/public static class/' "$appr"
types=$(grep -o 'public static class [a-z_]*' "$appr" | awk '{print $4}')
IFS=: read -ra pkgs <<< "$libpkgs"
for p in "${pkgs[@]}"; do
  out=$B/generated-sources/r/${p//.//}/R.java
  [[ -f $out ]] && continue
  mkdir -p "$(dirname "$out")"
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "    public static final class $t extends $APP_PACKAGE.R.$t {}"; done
    echo "}"; } > "$out"
done

# 6. kotlin-parcelize-compiler is built for the embeddable compiler; kotlin-maven-plugin runs the plain one
java "$HERE/Relocate.java" "$B/plugins/kotlin-parcelize-compiler-"*.jar "$B/plugins/parcelize-compiler.jar" \
  org/jetbrains/kotlin/com/intellij/ com/intellij/
touch "$stamp"
