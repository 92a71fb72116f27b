#!/usr/bin/env bash
# Starts the app: builds it, then runs it under Robolectric from its launcher activity against the
# stub server (stubs/), taking the steps given on the command line (see StartRun.kt). Example:
#   ./start.sh click:Allow "click:Agree" wait:3000
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test.classpath -Dmdep.includeScope=test >&2
mode=${GRAPHICS:-LEGACY}
[ -z "${GRAPHICS:-}" ] && [ "$(uname -m)" = x86_64 ] && mode=NATIVE
exec java -Xmx4g -Drobolectric.usePreinstrumentedJars=false -Drobolectric.graphicsMode=$mode \
  -cp "target/test-classes:target/classes:$(cat target/test.classpath)" com.zenlano.parklane.StartRun "$@"
