#!/usr/bin/env bash
# prepare.sh LOCAL_REPO "EXCLUDED..." (Maven 'initialize'): link every file of src/main/java but the
# excluded ones (paths under src/main/java, from pom.xml) into target/src, which both compilers read;
# fetch the AARs of android/aars.txt, unzip their classes.jar into target/classes ("test" lines:
# test-classes), aapt -> R.java + target/android/resources.ap_
set -euo pipefail
B=$(cd "$(dirname "$0")/.." && pwd) FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
T=$B/target A=$B/target/android; mkdir -p "$A"
rm -rf "$T/src"; (cd "$B/src/main/java" && find . -type f | sed 's|^\./||' | sort) \
  | grep -vxF -f <(printf '%s\n' ${2:-} | grep .) | while read -r f; do
  mkdir -p "$T/src/$(dirname "$f")"; ln -s "$B/src/main/java/$f" "$T/src/$f"; done
mkdir -p "$T/native"; [ "$T/native/libyrf.so" -nt "$B/stubs/native/yrf.c" ] \
  || gcc -shared -fPIC -o "$T/native/libyrf.so" -x c "$B/stubs/native/yrf.c"
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "apt-get install aapt android-framework-res" >&2; exit 1; }
sum=$(cat "$B"/android/* "$B/src/main/AndroidManifest.xml" $(find "$B/src/main/res" -type f | sort) | md5sum)
[ "$(cat "$A/stamp" 2>/dev/null)" = "$sum" ] && exit 0
rm -rf "$A/aar" "$T/generated-sources/r"
items=$(grep '^[^#]' "$B/android/aars.txt" | while read -r gav scope; do IFS=: read -r g a v <<<"$gav"
  echo "<artifactItem><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>aar</type>
  <outputDirectory>$A/aar/${scope:+test-}classes</outputDirectory><destFileName>$g-$a.aar</destFileName></artifactItem>"; done)
cat > "$A/fetch.xml" <<POM
<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>aars</artifactId><version>0</version>
<build><plugins><plugin><artifactId>maven-dependency-plugin</artifactId><version>3.8.1</version>
<configuration><artifactItems>$items</artifactItems></configuration></plugin></plugins></build></project>
POM
mvn -q -B -f "$A/fetch.xml" -Dmaven.repo.local="$1" dependency:copy
S=(-S "$B/src/main/res") P=()
for f in $(grep '^[^#]' "$B/android/aars.txt" | awk '{split($1,x,":"); print ($2?"test-":"")"classes/"x[1]"-"x[2]}'); do
  d=$A/aar/$f; unzip -qo "$d.aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/${f%%/*}"; done
  [[ $f == classes/* ]] || continue
  [ -d "$d/res" ] && S+=(-S "$d/res")
  [ -s "$d/R.txt" ] && P+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)=$d/R.txt")
done
aapt dump resources "$FW" | grep -o 'android:attr/[A-Za-z0-9_]*' | cut -d/ -f2 | sort -u > "$A/fw-attrs.txt"
python3 "$B/android/aapt1fix.py" "$A/fw-attrs.txt" "$A"/aar/classes/*/res
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -I "$FW" -M "$B/src/main/AndroidManifest.xml" "${S[@]}" \
  -J "$T/generated-sources/r" --output-text-symbols "$A" -F "$A/resources.ap_"
python3 "$B/android/rgen.py" "$A/R.txt" "$T/generated-sources/r" "${P[@]}"
echo "$sum" > "$A/stamp"
