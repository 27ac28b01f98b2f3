#!/usr/bin/env bash
# Starts the console host (the game stand-in of stubs/) with the mod, in the game folder run/.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B -ntp -Dstyle.color=never compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=runtime
exec java -cp "target/classes:$(cat target/classpath.txt)" net.minecraftforge.standin.ConsoleHost
