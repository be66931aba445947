#!/bin/bash
# Dagger probe: compiles the build list with a throwaway @HiltAndroidApp, so that Hilt checks the whole graph of
# what is listed before App itself compiles; prints the Dagger errors (full log: target/tools/probe.log).
cd "$(dirname "$0")/../.."
mkdir -p target/probe target/tools
printf 'package probe\n\nimport android.app.Application\nimport dagger.hilt.android.HiltAndroidApp\n\n@HiltAndroidApp(Application::class)\nclass ProbeApp : Hilt_ProbeApp()\n' > target/probe/ProbeApp.kt
cp build.list target/tools/build.list.probe && echo target/probe >> build.list
MAVEN_OPTS=-Xmx10g mvn -B -o compile > target/tools/probe.log 2>&1
cp target/tools/build.list.probe build.list
find target -path '*probe*' \( -name '*.java' -o -name '*.class' -o -name '*.kt' \) -delete
grep -E '^\[ERROR\].*error: \[Dagger' target/tools/probe.log | sed 's/.*error: //' | sort -u
