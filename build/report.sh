#!/usr/bin/env bash
# The whole-tree compile report: javac over every source file (the first commit's and the added ones; the
# A.N.java pieces aside) with the build's class path, whether or not a file is in the compile set yet.
# Writes target/report/javac.log (every error) and target/report/files.txt (errors per file), prints a summary.
# Needs `mvn initialize` and build/resources.sh to have run once (the class path and R).
set -uo pipefail
cd "$(dirname "$0")/.."
R=target/report
mkdir -p "$R"
exec 9>"$R/.lock"
flock 9
bash build/resources.sh > "$R/resources.log" 2>&1 || echo "aapt failed: see $R/resources.log"
ALL="$HOME/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar"
cp="$ALL:$(cat target/jars.txt)"
for j in target/aars/*/classes.jar target/aars/*/libs/*.jar; do [ -f "$j" ] && cp="$cp:$j"; done
find src/main/java stubs target/generated-sources/r -name '*.java' 2>/dev/null | grep -vE '\.[0-9]+\.java$' > "$R/sources.txt"
rm -rf "$R/classes"; mkdir -p "$R/classes"
javac -J-Xmx6g -proc:none -nowarn -encoding UTF-8 -Xmaxerrs 1000000 -XDshould-stop.ifError=FLOW -XDshould-stop.ifNoError=FLOW \
  -source 17 -target 17 -cp "$cp" -d "$R/classes" @"$R/sources.txt" > "$R/javac.log" 2>&1
grep -oE '^[^ :]+\.java:[0-9]+: error' "$R/javac.log" | cut -d: -f1 | sort | uniq -c | sort -rn > "$R/files.txt"
errors=$(grep -cE '^[^ :]+\.java:[0-9]+: error' "$R/javac.log")
echo "whole tree: $(wc -l < "$R/sources.txt") files, $errors errors in $(wc -l < "$R/files.txt") files (target/report/javac.log, target/report/files.txt)"
