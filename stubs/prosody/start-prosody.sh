#!/usr/bin/env bash
# Configures and starts prosody (Debian's package) as the app's XMPP server on 127.0.0.1:5222,
# virtual host im.app.example (README, "Chat (XMPP)"):
# - writes the configuration (prosody.cfg.lua) and the receipt module into a run folder outside
#   the repo, $IM_PROSODY_DIR (default /tmp/im-prosody), which also holds the data, log and pid;
# - creates an account for each user and customer-service account of the backend stand-in's seed
#   data, $IM_SEED_FILE (default stubs/server/data.json), when that file exists;
# - stops a prosody it started before, then starts prosody as a daemon and waits for the port.
# prosody refuses to run as root: run as root, this script runs it (and prosodyctl) as the
# "prosody" user that the package creates. Stop it with: kill "$(cat /tmp/im-prosody/prosody.pid)"
set -euo pipefail
here="$(cd "$(dirname "$0")" && pwd)"
run="${IM_PROSODY_DIR:-/tmp/im-prosody}"
seed="${IM_SEED_FILE:-$here/../server/data.json}"
host=im.app.example

port_open() { (exec 3<>/dev/tcp/127.0.0.1/5222) 2>/dev/null; }

if [ -f "$run/prosody.pid" ] && kill -0 "$(cat "$run/prosody.pid")" 2>/dev/null; then
	kill "$(cat "$run/prosody.pid")"
	for _ in $(seq 50); do port_open || break; sleep 0.2; done
fi
if port_open && [ -f /etc/prosody/prosody.cfg.lua ]; then
	# the package's own server (its install may start it, with /etc/prosody's configuration)
	echo "start-prosody: stopping the package's prosody service, which holds port 5222" >&2
	prosodyctl stop >/dev/null 2>&1 || true
	for _ in $(seq 50); do port_open || break; sleep 0.2; done
fi
if port_open; then
	echo "start-prosody: 127.0.0.1:5222 is taken by another server" >&2
	exit 1
fi

mkdir -p "$run/data" "$run/modules" "$run/certs"
cp "$here"/modules/*.lua "$run/modules/"
sed -e "s|@RUN_DIR@|$run|g" "$here/prosody.cfg.lua" > "$run/prosody.cfg.lua"
as_prosody=()
if [ "$(id -u)" = 0 ]; then
	chown -R prosody:prosody "$run"
	as_prosody=(runuser -u prosody --)
fi
cfg="$run/prosody.cfg.lua"

if [ -f "$seed" ]; then
	# the Lua that prosody itself runs on (its libraries are for that version)
	lua="$(sed -n '1s|^#! */usr/bin/env *||p' "$(command -v prosody)")"
	"${lua:-lua5.4}" "$here/accounts.lua" "$seed" | while read -r name password; do
		"${as_prosody[@]}" prosodyctl --config "$cfg" register "$name" "$host" "$password"
	done
else
	echo "start-prosody: no seed data at $seed: no accounts created" >&2
fi

"${as_prosody[@]}" prosody --config "$cfg" -D
for _ in $(seq 100); do
	if port_open; then
		echo "prosody is listening on 127.0.0.1:5222 (run folder $run)"
		exit 0
	fi
	sleep 0.2
done
echo "start-prosody: prosody did not start; see $run/prosody.err" >&2
exit 1
